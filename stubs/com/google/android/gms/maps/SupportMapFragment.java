// Stand-in for Google Play services maps/location (only the members the app calls).
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment showing a map, built in code. Each view gets its own GoogleMap; getMapAsync callbacks
 * are always posted to the main looper and run once the view exists.
 */
public class SupportMapFragment extends Fragment {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private GoogleMap map;
    private final Runnable deliver = () -> {
        while (map != null && !pending.isEmpty()) {
            pending.remove(0).onMapReady(map);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        map = new GoogleMap(inflater.getContext());
        if (!pending.isEmpty()) {
            handler.post(deliver);
        }
        return map.root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(deliver);
        if (map != null) {
            map.release();
            map = null;
        }
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        pending.add(callback);
        if (map != null) {
            handler.post(deliver);
        }
    }
}
