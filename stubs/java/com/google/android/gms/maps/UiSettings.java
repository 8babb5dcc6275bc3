// Plain stand-in for Google Maps' UiSettings (the maps service can't run here).
package com.google.android.gms.maps;

public final class UiSettings {
    UiSettings() { }

    /**
     * Has no effect here, whereas Google Maps shows or hides its zoom buttons.
     */
    public void setZoomControlsEnabled(boolean enabled) { }
}
