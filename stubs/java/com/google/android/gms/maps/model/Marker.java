// Plain stand-in for Google Maps' Marker (the maps service can't run here).
package com.google.android.gms.maps.model;

public final class Marker {
    private final MarkerOptions mOptions;

    public Marker(MarkerOptions options) { mOptions = options; }

    public LatLng getPosition() { return mOptions.position; }

    public String getTitle() { return mOptions.title; }

    public String getSnippet() { return mOptions.snippet; }
}
