package com.syridor.syridor.infrastructure;

import com.google.android.gms.maps.GoogleMap;

/**
 * Called once the map fragment's map is ready and configured.
 */
public interface RagaOnMapReady {
    void mapReady(GoogleMap map);
}
