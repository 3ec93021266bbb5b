/*
 * Holds a forgot-password reply: result on success, or error with the alternate error code.
 */
package app.model;

public class ForgotPasswordResult {

    public String result;
    public String error;

}
