// Small working replacement for VolleyPlus's DefaultRetryPolicy (the library isn't served).
package com.android.volley;

import com.android.volley.error.VolleyError;

public class DefaultRetryPolicy implements RetryPolicy {
    public static final float DEFAULT_BACKOFF_MULT = 1f;

    private int mCurrentTimeoutMs;
    private int mCurrentRetryCount;
    private final int mMaxNumRetries;
    private final float mBackoffMultiplier;

    /**
     * Only this three-argument constructor exists here, while Volley also has a no-argument one
     * and DEFAULT_TIMEOUT_MS and DEFAULT_MAX_RETRIES constants.
     */
    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        mCurrentTimeoutMs = initialTimeoutMs;
        mMaxNumRetries = maxNumRetries;
        mBackoffMultiplier = backoffMultiplier;
    }

    @Override
    public int getCurrentTimeout() { return mCurrentTimeoutMs; }

    @Override
    public int getCurrentRetryCount() { return mCurrentRetryCount; }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        mCurrentRetryCount++;
        mCurrentTimeoutMs += (int) (mCurrentTimeoutMs * mBackoffMultiplier);
        if (mCurrentRetryCount > mMaxNumRetries) throw error;
    }
}
