/*
 * The Application subclass stores a static reference to itself in onCreate, which getInstance and
 * getContext hand out, and creates one Volley RequestQueue on first use. Every request added here
 * gets a tag, so callers can later cancel requests by tag through the queue.
 */
package com.ixtania.kalyanjewellers;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

// The Application: holds the app-wide context and the one Volley request queue.
public class VolleyController extends Application {
    public static final String TAG = VolleyController.class.getSimpleName();
    private static VolleyController mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity is created; static helpers such as
        // Utilities.isConnected depend on this value being set.
        mInstance = this;
    }

    public static synchronized VolleyController getInstance() {
        return mInstance;
    }

    public static Context getContext() {
        return mInstance.getApplicationContext();
    }

    public RequestQueue getRequestQueue() {
        // Built on first use with the application context, so the queue does not hold on to any
        // activity that adds to it.
        if (mRequestQueue == null) mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // An empty or null tag falls back to TAG, so every request carries some tag.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // All untagged requests share TAG, so cancelling that tag stops them all together.
        req.setTag(TAG);
        getRequestQueue().add(req);
    }
}
