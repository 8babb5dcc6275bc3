// Small working replacement for VolleyPlus's toolbox ImageLoader (the library isn't served); the app only declares fields of it.
package com.android.volley.toolbox;

/**
 * Empty here, unlike Volley's image-loading class.
 */
public class ImageLoader {
}
