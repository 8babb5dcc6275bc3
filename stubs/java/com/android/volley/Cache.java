// Small working replacement for VolleyPlus's Cache entry type (the library isn't served; nothing is cached).
package com.android.volley;

import java.util.Map;

public interface Cache {
    /**
     * Entry holds only data and responseHeaders, without Volley's etag, ttl and expiry fields.
     */
    class Entry {
        public byte[] data;
        public Map<String, String> responseHeaders;
    }
}
