// Small working replacement for VolleyPlus's Volley factory (the library isn't served).
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;

public class Volley {
    /**
     * Ignores the context, whereas Volley also builds a cache and network and starts the queue.
     */
    public static RequestQueue newRequestQueue(Context context) { return new RequestQueue(); }
}
