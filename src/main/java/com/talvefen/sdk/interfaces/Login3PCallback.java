package com.talvefen.sdk.interfaces;

/** Outcome of a third-party (QQ) sign-in; the only outcome the tree produces is a failure. */
public interface Login3PCallback {
    /**
     * This is the only outcome; there is no success method to implement.
     */
    void onFail(String message);
}
