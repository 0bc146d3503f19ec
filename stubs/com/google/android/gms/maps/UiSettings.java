// Stand-in for Google Play services maps/location (only the members the app calls).
package com.google.android.gms.maps;

/** The map's UI switches. The stand-in draws no toolbar, so the switch changes nothing. */
public final class UiSettings {
    UiSettings() {
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }
}
