/*
 * Turns a failed upload request into a single failure message for the caller's callback. It
 * prefers the message of the underlying cause over the error's own message.
 */
package com.talvefen.sdk.api.v1.agent;

import com.talvefen.sdk.interfaces.UploadImageCallback;
import com.talvefen.sdk.volley.Response;
import com.talvefen.sdk.volley.VolleyError;

class DeviceUploadErrorListener implements Response.ErrorListener {
    final DeviceAgent agent;
    final UploadImageCallback callback;

    DeviceUploadErrorListener(DeviceAgent agent, UploadImageCallback cb) {
        this.agent = agent;
        this.callback = cb;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // With no callback, the error is dropped without any report.
        if (callback != null) {
            // Errors such as timeouts carry no cause
            Throwable cause = error.getCause();
            callback.onFail(cause != null ? cause.getMessage() : error.getMessage());
        }
    }

}
