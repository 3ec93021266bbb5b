package com.talvefen.sdk.volley;

/**
 * Stand-in for the Volley fork's VolleyError (bundled in the maker's SDK): the failure handed to
 * Response.ErrorListener; callers read getCause() and getMessage().
 */
public class VolleyError extends Exception {

    public VolleyError(String message) {
        super(message);
    }

    public VolleyError(Throwable cause) {
        super(cause);
    }
}
