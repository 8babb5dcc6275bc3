// Small working replacement for VolleyPlus's Request (the library isn't served); RequestQueue sends it.
package com.android.volley;

import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

/**
 * Keeps no priority, cache flag, sequence number or queue link, which Volley's Request does keep;
 * RequestQueue reads only its method, URL, headers, body and retry policy.
 */
public abstract class Request<T> {
    /**
     * Only GET and POST are defined, while Volley's Method also has PUT, DELETE, HEAD, OPTIONS,
     * TRACE, PATCH and DEPRECATED_GET_OR_POST.
     */
    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    private final int mMethod;
    private final String mUrl;
    private final Response.ErrorListener mErrorListener;
    private RetryPolicy mRetryPolicy = new DefaultRetryPolicy(2500, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    private Object mTag;
    private volatile boolean mCanceled;

    public Request(int method, String url, Response.ErrorListener listener) {
        mMethod = method;
        mUrl = url;
        mErrorListener = listener;
    }

    public int getMethod() { return mMethod; }

    public String getUrl() { return mUrl; }

    public Request<?> setTag(Object tag) { mTag = tag; return this; }

    public Object getTag() { return mTag; }

    public Request<?> setRetryPolicy(RetryPolicy retryPolicy) { mRetryPolicy = retryPolicy; return this; }

    public RetryPolicy getRetryPolicy() { return mRetryPolicy; }

    public void cancel() { mCanceled = true; }

    public boolean isCanceled() { return mCanceled; }

    public Map<String, String> getHeaders() throws AuthFailureError { return Collections.emptyMap(); }

    protected Map<String, String> getParams() throws AuthFailureError { return null; }

    protected String getParamsEncoding() { return "UTF-8"; }

    public String getBodyContentType() { return "application/x-www-form-urlencoded; charset=" + getParamsEncoding(); }

    public byte[] getBody() throws AuthFailureError {
        Map<String, String> params = getParams();
        if (params == null || params.isEmpty()) return null;
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(e.getKey(), getParamsEncoding())).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), getParamsEncoding()));
            }
            return sb.toString().getBytes(getParamsEncoding());
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Encoding not supported: " + getParamsEncoding(), e);
        }
    }

    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    protected abstract void deliverResponse(T response);

    public void deliverError(VolleyError error) {
        if (mErrorListener != null) mErrorListener.onErrorResponse(error);
    }

    @Override
    public String toString() {
        return (mCanceled ? "[X] " : "[ ] ") + mUrl + " " + mTag;
    }
}
