// Plain stand-in for Google Maps' OnMapReadyCallback (the maps service can't run here).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
