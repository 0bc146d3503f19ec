// Stand-in for Google Play services maps/location (only the members the app calls).
package com.google.android.gms.maps.model;

/** What GoogleMap.addMarker copies into a new Marker; a null icon means the default marker. */
public final class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng latLng) {
        position = latLng;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
