package com.talvefen.sdk.interfaces;

/** Outcome of an account login: the failure text, or the user id, user name and session token. */
public interface LoginCallback {
    void onFail(String message);

    /**
     * token is the session token of the login answer.
     */
    void onSuccess(String userId, String userName, String token);
}
