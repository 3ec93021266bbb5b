/*
 * Events a reader thread reports back: a reply, a failure, or a port problem.
 */
package com.talvefen.sdk.protocol;

public interface UDPReadCallback {
    void onEnd(String resp);

    void onError();

    void onPortError(int port);
}
