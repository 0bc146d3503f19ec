// Stand-in for Google Play services maps/location (only the members the app calls).
package com.google.android.gms.maps.model;

import android.view.View;

import java.util.List;

/** A marker on a map. Every change redraws the map view; remove() takes it off the map. */
public final class Marker {
    private final List<Marker> owner;
    private final View view;
    private LatLng position;
    private BitmapDescriptor icon;
    private boolean visible = true;
    private Object tag;

    /** Internal: made by GoogleMap.addMarker; owner is the map's marker list, view the map view. */
    public Marker(MarkerOptions options, List<Marker> owner, View view) {
        this.owner = owner;
        this.view = view;
        this.position = options.position;
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latLng) {
        if (latLng == null) {
            throw new IllegalArgumentException("latlng cannot be null");
        }
        position = latLng;
        view.postInvalidate();
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        view.postInvalidate();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        view.postInvalidate();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void remove() {
        owner.remove(this);
        view.postInvalidate();
    }

    /** Internal: the icon's drawable resource id, 0 for the default marker (read by the map view). */
    public int getIconResourceId() {
        return icon == null ? 0 : icon.resourceId;
    }
}
