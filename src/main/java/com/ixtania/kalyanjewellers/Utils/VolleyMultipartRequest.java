/*
 * Builds a multipart/form-data body for Volley. Subclasses supply text fields through getParams
 * and file parts through getByteData, and getBody writes each of them between boundary lines. The
 * reply is delivered to the listener as a raw NetworkResponse without parsing. The boundary is
 * fixed per request object, so the Content-Type header and the body always agree.
 */
package com.ixtania.kalyanjewellers.Utils;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

// A Volley request that sends getParams() and getByteData() as a multipart/form-data body.
public class VolleyMultipartRequest extends Request<NetworkResponse> {
    private static final String CRLF = "\r\n";
    /**
     * One boundary per request object, built from its creation time in milliseconds;
     * getBodyContentType and getBody both read this same value.
     */
    private final String boundary = "apiclient-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> mListener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
        // Volley reports failures to errorListener itself; only successes reach mListener.
        super(method, url, errorListener);
        mListener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // getParams is Volley's form-field hook, and its default of null writes no text parts.
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    write(out, "--" + boundary + CRLF + "Content-Disposition: form-data; name=\"" + e.getKey() + "\"" + CRLF
                            + "Content-Type: text/plain; charset=" + getParamsEncoding() + CRLF + CRLF
                            + (e.getValue() == null ? "" : e.getValue()) + CRLF);
                }
            }
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> e : data.entrySet()) {
                    DataPart part = e.getValue();
                    // File parts add a filename. The Content-Type line is left out when the part
                    // has no type, and the blank line still ends the headers.
                    write(out, "--" + boundary + CRLF + "Content-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\"" + part.getFileName() + "\"" + CRLF
                            + (part.getType() != null ? "Content-Type: " + part.getType() + CRLF : "") + CRLF);
                    // The bytes are copied raw, and a null content sends an empty file.
                    if (part.getContent() != null) out.write(part.getContent());
                    // This CRLF separates the content from the next boundary line and is not part
                    // of the file.
                    write(out, CRLF);
                }
            }
            // The boundary followed by two dashes closes the body.
            write(out, "--" + boundary + "--" + CRLF);
        } catch (IOException e) {
            // Writes to a ByteArrayOutputStream do not fail; the IOException can come from
            // getBytes with an unknown charset name, and it is rethrown unchecked.
            throw new RuntimeException(e);
        }
        return out.toByteArray();
    }

    private void write(ByteArrayOutputStream out, String s) throws IOException {
        // Headers and values are encoded with getParamsEncoding, the same charset each text part
        // announces.
        out.write(s.getBytes(getParamsEncoding()));
    }

    // File parts: form field name -> DataPart.
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        // The default has no file parts; subclasses override this to add them.
        return null;
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The response stays raw; its cache headers are parsed so Volley's cache can store it like
        // any other.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        // A null listener drops the result silently.
        if (mListener != null) mListener.onResponse(response);
    }

    /**
     * One file part: the name sent as filename, the bytes, and a MIME type that may be null. The
     * array is kept as given, not copied.
     */
    public static class DataPart {
        private final String fileName;
        private final byte[] content;
        private final String type;

        public DataPart(String fileName, byte[] content, String mime) {
            this.fileName = fileName;
            this.content = content;
            this.type = mime;
        }

        public String getFileName() { return fileName; }

        public byte[] getContent() { return content; }

        public String getType() { return type; }
    }
}
