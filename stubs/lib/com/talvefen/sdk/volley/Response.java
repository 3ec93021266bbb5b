package com.talvefen.sdk.volley;

/**
 * Stand-in for the callback types of the Volley fork bundled in the maker's SDK: a request's
 * result goes to Listener.onResponse, its failure to ErrorListener.onErrorResponse.
 */
public final class Response {

    private Response() {
    }

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
