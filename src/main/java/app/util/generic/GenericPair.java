/*
 * Declares an abstract generic type with two type parameters and no members.
 */
package app.util.generic;

public abstract class GenericPair<T, V> {
}
