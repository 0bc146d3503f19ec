/*
 * Callback receiving the GoogleMap and the LatLng that was clicked.
 */
package com.syridor.syridor.Models;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

public interface MapClickListener {
    void click(GoogleMap map, LatLng clickedLoc);
}
