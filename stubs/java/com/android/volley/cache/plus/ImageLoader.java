// Small working replacement for VolleyPlus's cache.plus ImageLoader (the library isn't served); the app only declares a field of it.
package com.android.volley.cache.plus;

/**
 * Empty here, unlike VolleyPlus's image-loading class.
 */
public class ImageLoader {
}
