// Plain stand-in for Google Maps' GoogleMap (the maps service can't run here): keeps its markers and camera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final List<Marker> mMarkers = new ArrayList<>();
    private final UiSettings mUiSettings = new UiSettings();
    private CameraPosition mCamera = new CameraPosition(new LatLng(0, 0), 2f);

    GoogleMap() { }

    /**
     * Ignored here, as are the traffic and buildings settings, whereas Google Maps redraws for
     * each.
     */
    public void setMapType(int type) { }

    public void setTrafficEnabled(boolean enabled) { }

    public boolean setIndoorEnabled(boolean enabled) { return true; }

    public void setBuildingsEnabled(boolean enabled) { }

    public UiSettings getUiSettings() { return mUiSettings; }

    public boolean setMapStyle(MapStyleOptions style) {
        if (style == null) return true;
        try {
            new JSONArray(style.json);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Sets the camera at once, whereas Google Maps animates it there over time.
     */
    public void animateCamera(CameraUpdate update) { mCamera = update.position; }

    public CameraPosition getCameraPosition() { return mCamera; }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(options);
        mMarkers.add(m);
        return m;
    }
}
