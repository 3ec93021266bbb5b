/*
 * Reports a finished upload to the caller's callback as plain success, and never reads the
 * response body.
 */
package com.talvefen.sdk.api.v1.agent;

import com.talvefen.sdk.interfaces.UploadImageCallback;
import com.talvefen.sdk.volley.Response;

class DeviceUploadResponseListener implements Response.Listener {

    final DeviceAgent agent;
    final UploadImageCallback callback;

    DeviceUploadResponseListener(DeviceAgent agent, UploadImageCallback cb) {
        this.agent = agent;
        this.callback = cb;
    }

    @Override
    public void onResponse(Object response) {
        // When no callback was given, the response is ignored.
        if (callback != null) callback.onSuccess();
    }
}
