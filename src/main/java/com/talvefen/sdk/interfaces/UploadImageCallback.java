package com.talvefen.sdk.interfaces;

/** Outcome of an image upload (avatar or device picture). */
public interface UploadImageCallback {
    void onFail(String message);

    /**
     * Success carries no payload beyond the upload having been accepted.
     */
    void onSuccess();
}
