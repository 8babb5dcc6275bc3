// Small working replacement for VolleyPlus's AuthFailureError (the library isn't served).
package com.android.volley.error;

import com.android.volley.NetworkResponse;

public class AuthFailureError extends VolleyError {
    public AuthFailureError() { }

    public AuthFailureError(NetworkResponse response) { super(response); }
}
