// Stand-in for Google Play services maps/location (only the members the app calls).
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** The points, colour (ARGB) and width (pixels) that GoogleMap.addPolyline copies into a Polyline. */
public final class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    int color = 0xFF000000;
    float width = 10;

    public PolylineOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }
}
