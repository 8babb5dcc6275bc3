// Small working replacement for VolleyPlus's RetryPolicy (the library isn't served).
package com.android.volley;

import com.android.volley.error.VolleyError;

public interface RetryPolicy {
    int getCurrentTimeout();

    int getCurrentRetryCount();

    void retry(VolleyError error) throws VolleyError;
}
