/*
 * Wraps a Google Maps support fragment. Once the map loads, it stores the GoogleMap, moves the
 * camera to a starting point and attaches the click, long-click and camera-change listeners and
 * the ready callback that were set beforehand. Setters must run before the map becomes ready,
 * because a listener that is still null at that moment is never attached. The my-location button
 * is replaced: a press checks location permission, builds a GoogleApiClient for fused location,
 * waits for one high-accuracy fix, animates the camera to it and then disconnects the client.
 */
package com.syridor.syridor.Fragments;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.syridor.syridor.Models.MapClickListener;
import com.syridor.syridor.infrastructure.RagaOnMapReady;

public class SyriDorBaseMapFragment extends SupportMapFragment {

    /**
     * Null until onMapReady stores it, so getGoogleMap returns null before the map has loaded.
     */
    private GoogleMap googleMap;
    /**
     * Starting camera point; if it is still null when the map is ready it becomes a fixed fallback
     * point, and a value set after that moment has no effect.
     */
    private LatLng initializeLocation;
    /**
     * Read on each long press rather than captured, so replacing one non-null listener with
     * another after the map is ready takes effect.
     */
    private MapClickListener longClickListener;
    /**
     * Read on each tap rather than captured, so it works the same way as the long-click listener.
     */
    private MapClickListener clickListener;
    /**
     * Attached once, when the map is ready, so a listener set later is never seen by the map.
     */
    GoogleMap.OnCameraChangeListener changeListener;
    /**
     * Called last in onMapReady, after the camera move and all listeners are in place, so it
     * receives a fully set-up map.
     */
    RagaOnMapReady mapReady;
    /**
     * Holds the location client from the latest button press, which is the one the location
     * listener disconnects.
     */
    GoogleApiClient apiClient;

    public RagaOnMapReady getMapReady() {
        return mapReady;
    }

    public void setMapReady(RagaOnMapReady mapReady) {
        this.mapReady = mapReady;
    }

    public LatLng getInitializeLocation() {
        return initializeLocation;
    }

    public MapClickListener getLongClickListener() {
        return longClickListener;
    }

    public void setLongClickListener(MapClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public MapClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(MapClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setChangeListener(GoogleMap.OnCameraChangeListener ch) {
        this.changeListener = ch;
    }

    public void setInitializeLocation(LatLng initializeLocation) {
        this.initializeLocation = initializeLocation;
    }

    public void setGoogleMap(GoogleMap googleMap) {
        this.googleMap = googleMap;
    }

    public GoogleMap getGoogleMap() {
        return googleMap;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The map loads asynchronously, so all map setup waits for this callback.
        getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(final GoogleMap googleMap) {


                // Covers the case where no caller supplied a start point; the fallback is used at
                // zoom 14 below.
                if (getInitializeLocation() == null)
                    setInitializeLocation(new LatLng(35.761151, 51.428201));


                // Stored first so that getGoogleMap, which the click wrappers and the location
                // listener call later, returns this map.
                setGoogleMap(googleMap);

                // Returning true consumes the press, so the map's own jump to the user's position
                // is skipped. Returning false, when permission is missing or an exception is
                // thrown, lets that default behaviour run.
                googleMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
                    @Override
                    public boolean onMyLocationButtonClick() {

                        boolean isOK = false;
                        try {
                            LocationManager locationManager =
                                    (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
                            Criteria criteria = new Criteria();

                            locationManager.getBestProvider(criteria, false);

                            // When neither fine nor coarse location is granted, only fine location
                            // is requested, with request code 1. This press then ends with false,
                            // so the user has to press again once permission is granted.
                            if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION)
                                    != PackageManager.PERMISSION_GRANTED
                                    && ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION)
                                    != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                            } else {

                                // A new client is built on every button press. The field holds
                                // only the latest one, and that is the one the location listener
                                // disconnects, so the previous one is disconnected here.
                                if (apiClient != null)
                                    apiClient.disconnect();
                                // Adds the location and both Places APIs. Connecting is
                                // asynchronous, so the fix is requested later, in onConnected, not
                                // in this method.
                                apiClient = new GoogleApiClient.Builder(getContext())
                                        .addApi(LocationServices.API)
                                        .addApi(Places.GEO_DATA_API)
                                        .addApi(Places.PLACE_DETECTION_API)
                                        .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                                            @Override
                                            public void onConnected(Bundle bundle) {

                                                // Asks for high-accuracy updates every 5 seconds, or
                                                // as often as every second. The listener disconnects
                                                // after the first update, so normally only one fix
                                                // moves the camera.
                                                LocationRequest locationRequest = LocationRequest.create();
                                                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                                                locationRequest.setInterval(5 * 1000);        // 5 seconds, in milliseconds
                                                locationRequest.setFastestInterval(1 * 1000); // 1 second, in milliseconds


                                                // Checked again because this callback runs some time
                                                // after the first check. If neither permission is
                                                // held, no updates are requested and the camera does
                                                // not move.
                                                if (ActivityCompat.checkSelfPermission(getContext(),
                                                        android.Manifest.permission.ACCESS_FINE_LOCATION) ==
                                                        PackageManager.PERMISSION_GRANTED
                                                        || ActivityCompat.checkSelfPermission(getContext(),
                                                        android.Manifest.permission.ACCESS_COARSE_LOCATION) ==
                                                        PackageManager.PERMISSION_GRANTED) {

                                                    LocationServices.FusedLocationApi.
                                                            requestLocationUpdates(apiClient, locationRequest,
                                                                    new LocationListener() {
                                                                        @Override
                                                                        public void onLocationChanged(Location location) {
                                                                            // Each update is turned into a LatLng and shown at
                                                                            // zoom 16, which is closer than the starting zoom of
                                                                            // 14.
                                                                            LatLng loc = new LatLng(location.getLatitude(), location.getLongitude());

                                                                            getGoogleMap().animateCamera(CameraUpdateFactory
                                                                                    .newLatLngZoom(loc, 16));

                                                                            // Disconnecting after the first fix stops further
                                                                            // updates, so the camera does not keep following the
                                                                            // user every 5 seconds.
                                                                            apiClient.disconnect();
                                                                        }
                                                                    });

                                                }

                                            }

                                            @Override
                                            public void onConnectionSuspended(int i) {

                                            }
                                        }).build();


                                // Starts the connection; onConnected above runs when it succeeds.
                                apiClient.connect();

                                // Set as soon as the connection is started, whether or not a fix
                                // ever arrives, so the default button behaviour is suppressed from
                                // here on.
                                isOK = true;

                            }
                        } catch (Exception ex) {

                        }


                        return isOK;
                    }
                });
                // Moves without animation to the start point at zoom 14. It runs after the
                // fallback above, so the point is never null here.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(getInitializeLocation(), 14));

                if (changeListener != null)
                    googleMap.setOnCameraChangeListener(changeListener);

                // The wrapper passes the stored map along with the tapped point, so the listener
                // can draw on it.
                if (clickListener != null)
                    googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                        @Override
                        public void onMapClick(LatLng latLng) {
                            clickListener.click(getGoogleMap(), latLng);
                        }
                    });


                // Same wrapping as for taps, for long presses.
                if (longClickListener != null)
                    googleMap.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
                        @Override
                        public void onMapLongClick(LatLng latLng) {
                            longClickListener.click(getGoogleMap(), latLng);
                        }
                    });


                // Runs after all setup, so the callback may override any listener set above.
                if (mapReady != null)
                    mapReady.mapReady(googleMap);


            }
        });

    }

}
