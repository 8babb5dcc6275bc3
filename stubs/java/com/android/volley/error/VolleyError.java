// Small working replacement for VolleyPlus's VolleyError (the library isn't served).
package com.android.volley.error;

import com.android.volley.NetworkResponse;

public class VolleyError extends Exception {
    public final NetworkResponse networkResponse;

    public VolleyError() { networkResponse = null; }

    public VolleyError(NetworkResponse response) { networkResponse = response; }

    public VolleyError(Throwable cause) {
        super(cause);
        networkResponse = null;
    }
}
