// Small working replacement for VolleyPlus's HttpHeaderParser (the library isn't served; nothing is cached).
package com.android.volley.toolbox;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;

import java.util.Map;

public class HttpHeaderParser {
    /**
     * Copies only the body and headers, whereas Volley also sets expiry from Cache-Control and
     * Expires.
     */
    public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.responseHeaders = response.headers;
        return entry;
    }

    public static String parseCharset(Map<String, String> headers) {
        String type = headers == null ? null : headers.get("Content-Type");
        if (type != null) {
            for (String p : type.split(";")) {
                String[] kv = p.trim().split("=");
                if (kv.length == 2 && kv[0].equalsIgnoreCase("charset")) return kv[1];
            }
        }
        return "ISO-8859-1";
    }
}
