/*
 * Forwards a forgot-password request for an email to ForgotPasswordApi unchanged.
 */
package app.network;

import app.model.ForgotPasswordResult;

public class PasswordApi {

    public static ForgotPasswordResult forgotPassword(String email) {
        return ForgotPasswordApi.requestForgotPassword(email);
    }

}
