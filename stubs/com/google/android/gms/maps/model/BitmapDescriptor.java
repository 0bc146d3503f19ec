// Stand-in for Google Play services maps/location (only the members the app calls).
package com.google.android.gms.maps.model;

/** A marker icon: a drawable resource id, decoded by the map view with its own Context. */
public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
