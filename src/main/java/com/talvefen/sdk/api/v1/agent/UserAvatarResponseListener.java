/*
 * Signals a completed avatar upload to the caller as success, without inspecting what the server
 * returned.
 */
package com.talvefen.sdk.api.v1.agent;

import com.talvefen.sdk.interfaces.UploadImageCallback;
import com.talvefen.sdk.volley.Response;

class UserAvatarResponseListener implements Response.Listener {
    final UserAgent agent;

    final UploadImageCallback callback;

    UserAvatarResponseListener(UserAgent agent, UploadImageCallback cb) {
        this.agent = agent;
        this.callback = cb;
    }

    @Override
    public void onResponse(Object response) {
        // Nothing happens when no callback was given.
        if (callback != null) callback.onSuccess();
    }
}
