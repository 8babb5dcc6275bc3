// Small working replacement for VolleyPlus's NoConnectionError (the library isn't served).
package com.android.volley.error;

public class NoConnectionError extends VolleyError {
    public NoConnectionError(Throwable reason) { super(reason); }
}
