/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package android.support.v7.widget.s0;

public interface a_2 {}
