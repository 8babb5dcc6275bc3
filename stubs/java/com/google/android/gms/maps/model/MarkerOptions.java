// Plain stand-in for Google Maps' MarkerOptions (the maps service can't run here).
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;
    String title, snippet;

    public MarkerOptions position(LatLng latlng) { position = latlng; return this; }

    public MarkerOptions icon(BitmapDescriptor descriptor) { icon = descriptor; return this; }

    public MarkerOptions title(String t) { title = t; return this; }

    public MarkerOptions snippet(String s) { snippet = s; return this; }
}
