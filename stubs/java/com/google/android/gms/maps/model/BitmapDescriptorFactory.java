// Plain stand-in for Google Maps' BitmapDescriptorFactory (the maps service can't run here).
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) { return new BitmapDescriptor(resourceId); }
}
