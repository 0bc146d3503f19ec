/*
 * Follows one order from the home map to the trip screen. The origin and the destination are each
 * fixed by moving the camera and tapping the chooser marker at the map's centre. The request
 * button then opens the trip-data dialog with the one-way price, and the round-trip switch raises
 * that price by half. Submitting stores a Trip row on the device and finishes HomeActivity, which
 * has started TripActivity. Afterwards the server is asked, as another client would ask it, for
 * the trip under the stored id, to check that it holds the round-trip price.
 */
package com.syridor.syridor.Fragments;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.activeandroid.query.Select;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.syridor.syridor.Activities.HomeActivity;
import com.syridor.syridor.Activities.TripActivity;
import com.syridor.syridor.AppHost;
import com.syridor.syridor.Dialogs.RagaDialog;
import com.syridor.syridor.Models.DbModels.Trip;
import com.syridor.syridor.R;
import com.syridor.syridor.infrastructure.SharedObjects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogTripDataFragmentTest extends AppHost {
    @Test
    public void roundTripOrderIsStoredAndOpensTheTripScreen() {
        String session = signIn("09121234567", "Sara");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MainFragment main = (MainFragment) home.getSupportFragmentManager().findFragmentByTag("MainFragment");
        // Taps are sent to the map fragment's child view with id 1.
        View canvas = main.getChildFragmentManager().findFragmentById(R.id.map).getView().findViewById(1);
        // Both the map and the chooser marker must exist before the camera is moved, so that taps
        // land on the marker.
        waitFor(() -> SharedObjects.getGoogleMap() != null && main.chooseMarker != null);
        GoogleMap map = SharedObjects.getGoogleMap();
        LatLng origin = new LatLng(35.761151, 51.428201);
        LatLng destination = new LatLng(35.771151, 51.438201);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(origin, 14)); // as a drag and pinch would
        // Each tap fixes the point the camera looks at: first the origin, then the destination,
        // after the camera moves 0.01° north and 0.01° east.
        tapCentre(canvas);
        map.moveCamera(CameraUpdateFactory.newLatLng(destination));
        tapCentre(canvas);
        // The price label shows '-' until the server's quote arrives.
        waitFor(() -> !text(main.getView(), R.id.travel_price).equals("-"));

        click(main.getView().findViewById(R.id.button_request));
        RagaDialog dialog = shownDialog(home);
        // The price view can appear after the dialog itself, so the test waits for it.
        waitFor(() -> dialog.getView().findViewById(R.id.tx_price) != null);
        // 83,000 is the one-way quote that the main screen also shows.
        assertEquals("هزینه سفر: ۸۳,۰۰۰ ریال", text(dialog.getView(), R.id.tx_price));
        dialog.getView().findViewById(R.id.switch_roundTrip).performClick();
        // Round trip: 83,000 × 1.5 = 124,500. The check follows the switch with no wait, so the
        // label updates at once.
        assertEquals("هزینه سفر: ۱۲۴,۵۰۰ ریال", text(dialog.getView(), R.id.tx_price));
        assertFalse(home.isFinishing());

        click(dialog.getView().findViewById(R.id.btn_submit));
        // The stored row is looked up only after HomeActivity finishes.
        waitFor(home::isFinishing);
        // The row is matched on the exact coordinates the test chose for both ends.
        Trip trip = new Select().from(Trip.class).where("originLatitude = ? and originLongitude = ? and destinationLatitude = ? and destinationLongitude = ?",
                origin.latitude, origin.longitude, destination.latitude, destination.longitude).executeSingle();
        assertNotNull(trip);
        // the server knows the trip by the stored id, as a round trip (one and a half)
        assertTrue(post("trips/tripDriver", "{\"id\":\"" + trip.getTripId() + "\"}", session).contains("\"tripPrice\":124500"));
        // The activity started on submit must be TripActivity; follow launches it with that
        // intent.
        follow(home, TripActivity.class);
    }

    /** Taps the map where the camera looks (its centre), where the chooser marker sits. */
    private static void tapCentre(View canvas) {
        float x = canvas.getWidth() / 2f, y = canvas.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up share one time, so the pair reads as a tap, not as a held press.
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // 300 ms of looper time lets the tap be handled before the camera moves again.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
