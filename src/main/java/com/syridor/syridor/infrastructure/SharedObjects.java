/*
 * Keeps one GoogleMap in a static field for shared access. It reads null until setGoogleMap is
 * called.
 */
package com.syridor.syridor.infrastructure;

import com.google.android.gms.maps.GoogleMap;

public class SharedObjects {
    private static GoogleMap _map;
    public static GoogleMap getGoogleMap() {
        return _map;
    }

    public static void setGoogleMap(GoogleMap map) {
        _map = map;
    }
}
