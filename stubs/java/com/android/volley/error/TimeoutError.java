// Small working replacement for VolleyPlus's TimeoutError (the library isn't served).
package com.android.volley.error;

public class TimeoutError extends VolleyError {
}
