// Stand-in for Google Play services maps/location (only the members the app calls).
package com.google.android.gms.maps.model;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A line drawn through points on a map; remove() takes it off the map. */
public final class Polyline {
    private final List<Polyline> owner;
    private final View view;
    private final List<LatLng> points;
    private final int color;
    private final float width;

    /** Internal: made by GoogleMap.addPolyline; owner is the map's polyline list, view the map view. */
    public Polyline(PolylineOptions options, List<Polyline> owner, View view) {
        this.owner = owner;
        this.view = view;
        this.points = Collections.unmodifiableList(new ArrayList<>(options.points));
        this.color = options.color;
        this.width = options.width;
    }

    public void remove() {
        owner.remove(this);
        view.postInvalidate();
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }
}
