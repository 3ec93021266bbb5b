/*
 * Converts a failed avatar upload into one failure message for the caller. It uses the cause's
 * message when there is a cause, and the error's own message otherwise.
 */
package com.talvefen.sdk.api.v1.agent;

import com.talvefen.sdk.interfaces.UploadImageCallback;
import com.talvefen.sdk.volley.Response;
import com.talvefen.sdk.volley.VolleyError;

class UserAvatarErrorListener implements Response.ErrorListener {
    final UserAgent agent;

    final UploadImageCallback callback;

    UserAvatarErrorListener(UserAgent agent, UploadImageCallback cb) {
        this.agent = agent;
        this.callback = cb;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // With no callback, the failure is dropped without any report.
        if (callback != null) {
            // Errors such as timeouts carry no cause
            Throwable cause = error.getCause();
            callback.onFail(cause != null ? cause.getMessage() : error.getMessage());
        }
    }
}
