// Small working replacement for VolleyPlus's RequestQueue (the library isn't served): sends each request over
// HttpURLConnection on a worker thread and delivers the result on the main thread.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.error.AuthFailureError;
import com.android.volley.error.NoConnectionError;
import com.android.volley.error.TimeoutError;
import com.android.volley.error.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    /**
     * Requests start at once on an unbounded pool and need no start() call, whereas Volley runs
     * four network dispatcher threads after start().
     */
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "volley-worker");
        t.setDaemon(true);
        return t;
    });
    private final Handler mMain = new Handler(Looper.getMainLooper());

    public <T> Request<T> add(final Request<T> request) {
        WORKERS.execute(() -> {
            if (request.isCanceled()) return;
            Response<T> response;
            try {
                response = request.parseNetworkResponse(perform(request));
            } catch (VolleyError e) {
                // Failures go to the listener as they are, with no parseNetworkError pass, which
                // Volley makes before delivering an error.
                response = Response.error(e);
            } catch (RuntimeException e) {
                response = Response.error(new VolleyError(e));
            }
            final Response<T> r = response;
            mMain.post(() -> {
                if (request.isCanceled()) return;
                if (r.isSuccess()) request.deliverResponse(r.result);
                else request.deliverError(r.error);
            });
        });
        return request;
    }

    private static NetworkResponse perform(Request<?> request) throws VolleyError {
        while (true) {
            try {
                return send(request);
            } catch (SocketTimeoutException e) {
                request.getRetryPolicy().retry(new TimeoutError());
            } catch (IOException e) {
                throw new NoConnectionError(e);
            }
        }
    }

    private static NetworkResponse send(Request<?> request) throws IOException, VolleyError {
        HttpURLConnection c = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            int timeout = request.getRetryPolicy().getCurrentTimeout();
            c.setConnectTimeout(timeout);
            c.setReadTimeout(timeout);
            c.setUseCaches(false);
            for (Map.Entry<String, String> h : request.getHeaders().entrySet()) c.setRequestProperty(h.getKey(), h.getValue());
            c.setRequestMethod(request.getMethod() == Request.Method.GET ? "GET" : "POST");
            byte[] body = request.getMethod() == Request.Method.GET ? null : request.getBody();
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", request.getBodyContentType());
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = c.getResponseCode();
            if (code == -1) throw new IOException("Could not retrieve response code from HttpUrlConnection.");
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> h : c.getHeaderFields().entrySet()) {
                if (h.getKey() != null && !h.getValue().isEmpty()) headers.put(h.getKey(), h.getValue().get(0));
            }
            NetworkResponse response = new NetworkResponse(code, read(code >= 400 ? c.getErrorStream() : c.getInputStream()), headers, code == 304);
            // A 401 or 403 fails at once here, where Volley's BasicNetwork retries it under the
            // retry policy; other codes of 400 and up give a plain VolleyError, where Volley
            // raises a ServerError for 5xx.
            if (code == 401 || code == 403) throw new AuthFailureError(response);
            if (code >= 400) throw new VolleyError(response);
            return response;
        } finally {
            c.disconnect();
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in == null) return out.toByteArray();
        try {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        } finally {
            in.close();
        }
        return out.toByteArray();
    }
}
