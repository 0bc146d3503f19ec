// Stand-in for Google Play services maps/location (only the members the app calls).
package com.google.android.gms.maps.model;

/** Where the camera looks: the target at the centre of the map view, and the zoom level. */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    private CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static CameraPosition fromLatLngZoom(LatLng target, float zoom) {
        if (target == null) {
            throw new IllegalArgumentException("target cannot be null");
        }
        return new CameraPosition(target, zoom);
    }
}
