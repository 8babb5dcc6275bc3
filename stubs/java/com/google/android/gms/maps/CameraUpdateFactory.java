// Plain stand-in for Google Maps' CameraUpdateFactory (the maps service can't run here).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdateFactory {
    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) { return new CameraUpdate(cameraPosition); }
}
