/*
 * Interprets the outcome of a login request. A failed fetch becomes a network error, and a fetched
 * body counts as success only if a token can be read from it.
 */
package com.talvefen.sdk.api.v1.agent;

import android.text.TextUtils;

import com.talvefen.sdk.config.Configuration;
import com.talvefen.sdk.interfaces.LoginCallback;
import com.talvefen.sdk.util.JavaUtil;
import com.talvefen.sdk.util.JsonUtil;
import com.talvefen.sdk.volley.FetchDataCallback;

class UserLoginFetchCallback implements FetchDataCallback {
    final UserAgent agent;
    final LoginCallback callback;

    UserLoginFetchCallback(UserAgent agent, LoginCallback callback) {
        this.agent = agent;
        this.callback = callback;
    }

    @Override
    public void OnFetchDataFailed(int statusCode, Throwable error, String responseString) {
        if (callback != null) callback.onFail(JsonUtil.NETWORK_ERROR_TEXT);
    }

    @Override
    public void OnFetchDataSuccess(int statusCode, int errorCode, String data) {
        String token = JavaUtil.getV1Token(data);
        // Even a successful fetch fails with a credentials error when the body yields a null or
        // empty token.
        if (TextUtils.isEmpty(token)) {
            if (callback != null) callback.onFail(JsonUtil.CREDENTIALS_ERROR_TEXT);
        } else {
            // The token is saved before onSuccess, so code run from the callback already sees the
            // new token.
            Configuration.setToken(token);
            if (callback != null) callback.onSuccess(null, null, token);
        }
    }

}
