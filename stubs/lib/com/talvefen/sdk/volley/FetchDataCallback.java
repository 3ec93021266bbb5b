package com.talvefen.sdk.volley;

/**
 * Stand-in for the SDK's FetchDataCallback (in its bundled Volley fork): the outcome of one API
 * fetch, either the HTTP status with the API's error code and data text, or the failure.
 */
public interface FetchDataCallback {

    void OnFetchDataSuccess(int statusCode, int errorCode, String data);

    void OnFetchDataFailed(int statusCode, Throwable error, String responseString);
}
