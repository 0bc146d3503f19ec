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
     * Posts to the main looper one delivery of the newest last known fix of any LocationManager
     * provider; nothing is delivered if the client is no longer connected then, or there is no fix.
     */
    public void requestLocationUpdates(final GoogleApiClient client, LocationRequest request,
                                       final LocationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!client.isConnected()) {
                return;
            }
            Location location = lastKnownLocation(client.getContext());
            if (location != null) {
                listener.onLocationChanged(location);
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
