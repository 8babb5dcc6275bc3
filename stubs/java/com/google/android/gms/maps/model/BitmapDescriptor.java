// Plain stand-in for Google Maps' BitmapDescriptor (the maps service can't run here).
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) { this.resourceId = resourceId; }
}
