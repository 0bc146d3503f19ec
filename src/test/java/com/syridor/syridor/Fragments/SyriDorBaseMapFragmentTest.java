/*
 * Drives the map fragment inside the trip screen, with a fixed last-known GPS position and
 * location permissions granted, then checks the my-location button. The locally saved Trip gives
 * the trip screen something to show, and the test reaches that screen by following the activity
 * HomeActivity starts. The first tap must centre on the fix and raise the zoom from 14 to 16. The
 * second part steps the looper by hand, to check that late location results don't override a
 * camera that has been moved.
 */
package com.syridor.syridor.Fragments;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.syridor.syridor.Activities.HomeActivity;
import com.syridor.syridor.Activities.TripActivity;
import com.syridor.syridor.AppHost;
import com.syridor.syridor.Models.DbModels.Trip;
import com.syridor.syridor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SyriDorBaseMapFragmentTest extends AppHost {
    @Test
    public void myLocationInTheTripScreenCentresOnTheFixAtZoom16() {
        signIn("09121110045", "Sara");
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.7700);
        fix.setLongitude(51.4400);
        fix.setTime(1000);
        // Only the GPS provider gets a last-known fix, and its coordinates are what the centred
        // camera is compared against.
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Trip trip = new Trip();
        trip.setTripId("trip-1");
        trip.setDriverId("1");
        trip.setDriverName("علی رضایی");
        trip.setLocationLatitude(35.7650);
        trip.setLocationLongitude(51.4300);
        trip.setTripPrice(84000);
        trip.save();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TripActivity tripScreen = follow(home, TripActivity.class);
        SyriDorBaseMapFragment map = (SyriDorBaseMapFragment) tripScreen.getSupportFragmentManager().findFragmentById(R.id.map);
        waitFor(() -> map.getGoogleMap() != null);
        // The button is found by the numeric id 2 rather than an R.id constant, so it must keep
        // that id for this lookup to work.
        View button = map.getView().findViewById(2);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(14, map.getGoogleMap().getCameraPosition().zoom, 0);

        click(button);
        // Idling 250 ms of looper time lets the camera update run before the position is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        CameraPosition camera = map.getGoogleMap().getCameraPosition();
        assertEquals(35.7700, camera.target.latitude, 1e-9);
        assertEquals(51.4400, camera.target.longitude, 1e-9);
        assertEquals(16, camera.zoom, 0);

        // A second tap before the first one's fix: once centred, the camera stays where it is moved.
        button.performClick();
        GoogleApiClient first = map.apiClient;
        while (!first.isConnected()) shadowOf(Looper.getMainLooper()).runOneTask();
        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        map.getGoogleMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(35.75, 51.42)));
        // Six seconds of looper time lets any pending centring from either tap run, and the
        // latitude must still be the manually set 35.75.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(35.75, map.getGoogleMap().getCameraPosition().target.latitude, 1e-9);
    }
}
