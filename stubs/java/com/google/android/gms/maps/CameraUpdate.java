// Plain stand-in for Google Maps' CameraUpdate (the maps service can't run here).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) { this.position = position; }
}
