// Stand-in for Google Play services maps/location (only the members the app calls).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

/** Location updates backed by the device's LocationManager. */
public final class FusedLocationProviderApi {

    FusedLocationProviderApi() {
    }

    /**
     * Posts to the main looper a delivery of the newest last known fix of any LocationManager
     * provider, then one every interval, for as long as the client stays connected.
     */
    public void requestLocationUpdates(final GoogleApiClient client, final LocationRequest request,
                                       final LocationListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Location location = client.isConnected() ? lastKnownLocation(client.getContext()) : null;
                if (location != null) {
                    listener.onLocationChanged(location);
                }
                if (client.isConnected()) {
                    handler.postDelayed(this, request.interval);
                }
            }
        });
    }

    /**
     * The newest fix of any LocationManager provider, or null (also without location permission).
     * Internal: the map's my-location button uses it too.
     */
    public static Location lastKnownLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager == null) {
            return null;
        }
        for (String provider : manager.getAllProviders()) {
            try {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                    best = fix;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // No permission, or the provider is unknown: no fix from it.
            }
        }
        return best;
    }
}
