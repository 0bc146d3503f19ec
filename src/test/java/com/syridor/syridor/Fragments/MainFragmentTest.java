/*
 * Exercises MainFragment's map screen on HomeActivity, with a last known GPS location fixed at
 * HERE and the PassengerServer answering lookups. The tests cover the drivers shown for the chosen
 * type, picking origin then destination to get a price, a route and a start address, the checks
 * that refuse a request without a price, back presses that undo the points, place search, and the
 * location-mode and permission paths. Each test begins with open; start can be called again to act
 * as a later launch. Gestures are sent as touch events on the map canvas while the main looper is
 * advanced by hand.
 */
package com.syridor.syridor.Fragments;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.syridor.syridor.Activities.HomeActivity;
import com.syridor.syridor.AppHost;
import com.syridor.syridor.Dialogs.RagaDialog;
import com.syridor.syridor.R;
import com.syridor.syridor.infrastructure.SettingsService;
import com.syridor.syridor.infrastructure.SharedObjects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest extends AppHost {
    /**
     * The location every test reports, and the expected route start and camera target.
     */
    private static final LatLng HERE = new LatLng(35.761151, 51.428201);
    /**
     * home, root, map and canvas are all reassigned by start, so references taken before a second
     * start still point at the old activity.
     */
    private HomeActivity home;
    private View root;
    private GoogleMap map;
    private View canvas;

    @Test
    public void driversOfTheChosenTypeFollowTheCamera() {
        open(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        // 250 ms of looper time lets the work the screen schedules after starting run.
        idle(250);
        // drivers.json: three vans and four taxis within 5 km of HERE
        waitFor(() -> count(R.drawable.map_vanet) == 3);
        // Choosing taxi restyles both buttons: the chosen one gets the active icon and colour, and
        // the van button goes back to the plain ones.
        click(root.findViewById(R.id.taxi_button));
        assertButton("taxi", R.drawable.transfer_taxi_active, R.color.transfer_active);
        assertButton("vanet", R.drawable.transfer_vanet_white, R.color.color_stroke);
        // After the camera moves, the visible markers are of the taxi type only: four taxis and no
        // vans.
        drag(-100);
        waitFor(() -> count(R.drawable.map_taxi) == 4 && count(R.drawable.map_vanet) == 0);
    }

    @Test
    public void originThenDestinationGivePriceRouteAndStartAddress() {
        open(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        idle(250);
        // Requesting before any point is fixed is refused with a message.
        click(root.findViewById(R.id.button_request));
        assertEquals("مبدا و مقصد را مشخص نمایید.", shownMessage(home));
        closeMessage();
        LatLng destination = pickRoute();
        // a van over ~1.45 km: 60000 + 16000 per km, rounded to thousands
        assertEquals("۸۳,۰۰۰ ریال", text(root, R.id.travel_price));
        // The source field shows the address the server resolved for the origin.
        assertEquals("بلوار میرداماد (Mirdamad Blvd)", text(root, R.id.tx_source_search));
        // Exactly one polyline is drawn, and it runs from HERE to the destination to within 1e-5
        // degrees.
        List<LatLng> route = polylines().get(0).getPoints();
        assertEquals(1, polylines().size());
        assertNear(HERE, route.get(0));
        assertNear(destination, route.get(route.size() - 1));
        // Once both points are fixed, the chooser marker is hidden.
        assertFalse(chooser().isVisible());
    }

    @Test
    public void noTripPriceBlocksTheRequestAndBackUndoesDestinationThenOrigin() {
        open(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        idle(250);
        pickRoute();
        // switching the type with a route shown asks the price again: no motorbike near HERE
        click(root.findViewById(R.id.motor_button));
        assertEquals("امکان ارسال به مسیر مربوطه نمی باشد.", shownMessage(home));
        // A failed quote puts the '-' placeholder back, and the request button then refuses.
        assertEquals("-", text(root, R.id.travel_price));
        closeMessage();
        click(root.findViewById(R.id.button_request));
        assertEquals("امکان ارسال درخواست نمی باشد.", shownMessage(home));
        closeMessage();

        // The first back press removes the destination: the route and the destination marker go,
        // the origin marker stays, and the chooser returns with the destination icon.
        home.onBackPressed();
        assertEquals(0, polylines().size());
        assertEquals(0, count(R.drawable.dest));
        assertEquals(1, count(R.drawable.origin));
        assertTrue(chooser().isVisible());
        assertEquals(R.drawable.dest, chooser().getIconResourceId());
        idle(500);
        // 100 m north of HERE: 100 / 6378137 (the earth's equatorial radius in metres) is about
        // 1.568e-5 rad, about 0.0009 degrees of latitude. After the undo, both the chooser and the
        // camera must be there.
        LatLng nearOrigin = new LatLng(HERE.latitude + Math.toDegrees(100 / 6378137.0), HERE.longitude);
        assertNear(nearOrigin, chooser().getPosition());
        assertNear(nearOrigin, map.getCameraPosition().target);
        // The second back press removes the origin and brings back the origin chooser and the
        // first hint; the activity stays open.
        home.onBackPressed();
        assertEquals(0, count(R.drawable.origin));
        assertEquals(R.drawable.origin, chooser().getIconResourceId());
        assertEquals("کجا هستید ؟", ((TextView) root.findViewById(R.id.tx_source_search)).getHint().toString());
        assertFalse(home.isFinishing());
        // With nothing left to undo, back finishes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void noOrderGoesOutWhileThePriceIsAskedOrAfterTheLookupFailed() {
        open(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        idle(250);
        tapCentre();
        idle(250);
        // The origin is already fixed at HERE; a 200 px drag moves the camera to the destination.
        drag(-200);
        touch(MotionEvent.ACTION_DOWN, 0); // the destination, and the request before its price is back
        touch(MotionEvent.ACTION_UP, 0);
        // performClick, unlike click, does not idle the looper first, so the quote is still
        // pending when the button checks for a price.
        root.findViewById(R.id.button_request).performClick();
        assertEquals("امکان ارسال درخواست نمی باشد.", shownMessage(home));
        closeMessage();
        // The quote then arrives, so the refusal above was caused by the pending lookup.
        waitFor(() -> !text(root, R.id.travel_price).equals("-"));

        SettingsService.setString(app, "session_key", "expired"); // the server refuses the next lookup
        // Changing the type asks for the price again; the refused lookup shows a failure message
        // and must leave requests blocked.
        click(root.findViewById(R.id.taxi_button));
        assertEquals("درخواست انجام نشد.", shownMessage(home));
        closeMessage();
        click(root.findViewById(R.id.button_request));
        assertEquals("امکان ارسال درخواست نمی باشد.", shownMessage(home));
    }

    @Test
    public void searchedPlaceFillsTheFieldAndMovesTheCamera() {
        open(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        EditText field = root.findViewById(R.id.tx_source_search);
        // The search action on the source field opens a dialog listing the places that match the
        // text.
        field.setText("Square");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RagaDialog dialog = shownDialog(home);
        RecyclerView places = dialog.getView().findViewById(R.id.recycler_places);
        // The test waits until at least two rows are laid out, since the second row is clicked.
        waitFor(() -> places.getChildCount() > 1);
        // Seven places come back, though only the laid-out rows are checked.
        assertEquals(7, places.getAdapter().getItemCount());
        assertEquals("میدان مادر (Madar Square)", text(places.getChildAt(0), R.id.place_description));
        // Choosing the second place copies its description into the field and closes the dialog;
        // after 500 ms of looper time the camera sits on that place.
        click(places.getChildAt(1));
        assertEquals("میدان محسنی (Mohseni Square)", field.getText().toString());
        assertFalse(dialog.isAdded());
        idle(500);
        assertNear(new LatLng(35.7750, 51.4350), map.getCameraPosition().target);
    }

    @Test
    public void locationModeOffOffersTheLocationSettings() {
        // With location mode off, opening the screen shows an AlertDialog whose positive button
        // starts the system location settings.
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(false);
        open(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        AlertDialog gps = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(gps.isShowing());
        click(gps.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void withoutPermissionItIsRequestedAndTheGrantCentresTheMapNowAndLater() {
        // No permission is granted here, so the screen must ask for coarse location.
        open();
        idle(250);
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // Only the low 16 bits are compared, the part holding the code as requested; the activity
        // may add its own bits above them.
        assertEquals(100, request.requestCode & 0xffff);
        assertEquals(ACCESS_COARSE_LOCATION, request.requestedPermissions[0]);
        // The map's child view with id 2 stays gone until location is granted.
        View button = root.findViewById(R.id.map).findViewById(2);
        assertEquals(View.GONE, button.getVisibility());
        // The grant is recorded first, so any permission check made during the callback sees it;
        // the result is then handed to the activity directly.
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION);
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle(250);
        assertEquals(View.VISIBLE, button.getVisibility());
        // After the grant, the camera centres on the last known location.
        assertNear(HERE, map.getCameraPosition().target);

        start(); // a later start, with only what was asked granted
        idle(250);
        button = root.findViewById(R.id.map).findViewById(2);
        assertEquals(View.VISIBLE, button.getVisibility());
        // On the later start, the view is also pinned to its parent's bottom.
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) button.getLayoutParams())
                .getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertNear(HERE, map.getCameraPosition().target);
    }

    /** Origin at HERE, then the map dragged south and the destination fixed; returns it. */
    private LatLng pickRoute() {
        // The first tap fixes the origin at HERE. After it there is one origin marker, the chooser
        // carries the destination icon, and the field hint changes.
        tapCentre();
        assertEquals(1, count(R.drawable.origin));
        assertEquals(R.drawable.dest, chooser().getIconResourceId());
        assertEquals("به کجا می روید ؟", ((TextView) root.findViewById(R.id.tx_source_search)).getHint().toString());
        idle(250);
        // Dragging up by 200 px moves the camera south; its new target becomes the destination,
        // where the route must end.
        drag(-200);
        LatLng destination = map.getCameraPosition().target;
        tapCentre();
        // Returns only after the quote has replaced the '-' placeholder.
        waitFor(() -> !text(root, R.id.travel_price).equals("-"));
        return destination;
    }

    private void closeMessage() {
        RagaDialog dialog = shownDialog(home);
        click(dialog.getView().findViewById(R.id.close_button));
    }

    private void assertButton(String tag, int drawable, int colour) {
        // Buttons are found by tag: the type name plus _img for the icon background, plus _title
        // for the label.
        ImageView image = root.findViewWithTag(tag + "_img");
        assertEquals(drawable, shadowOf(image.getBackground()).getCreatedFromResId());
        TextView title = root.findViewWithTag(tag + "_title");
        // The colour resource is resolved to its int value before it is compared with the label's
        // text colour.
        assertEquals(ContextCompat.getColor(app, colour), title.getCurrentTextColor());
    }

    private static void assertNear(LatLng expected, LatLng actual) {
        // A tolerance of 1e-5 degrees is about one metre at this latitude.
        assertEquals(expected.latitude, actual.latitude, 1e-5);
        assertEquals(expected.longitude, actual.longitude, 1e-5);
    }

    private void open(String... permissions) {
        // Sign-in, permissions and the location fix must all be in place before start, so that
        // HomeActivity finds them while it sets up.
        signIn("09121110044", "Sara");
        shadowOf(app).grantPermissions(permissions);
        fix(HERE);
        start();
    }

    private void start() {
        // The map from a previous start is cleared, so the wait below can only succeed on this
        // activity's map.
        SharedObjects.setGoogleMap(null);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        root = home.getSupportFragmentManager().findFragmentByTag("MainFragment").getView();
        waitFor(() -> SharedObjects.getGoogleMap() != null);
        map = SharedObjects.getGoogleMap();
        // The map view's child with id 1 is the view that gestures are sent to.
        canvas = root.findViewById(R.id.map).findViewById(1);
    }

    private void fix(LatLng at) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(at.latitude);
        location.setLongitude(at.longitude);
        location.setTime(1000);
        // The fix is registered as the GPS provider's last known location; it is not delivered as
        // a location update.
        shadowOf((LocationManager) app.getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void touch(int action, float dy) {
        // dy moves the touch point vertically only, away from the canvas centre.
        float x = canvas.getWidth() / 2f, y = canvas.getHeight() / 2f + dy;
        // Every event uses downTime 0, so all events of a gesture share one start time; each event
        // is recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        canvas.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A tap at the map's centre, where the chooser marker stands. */
    private void tapCentre() {
        touch(MotionEvent.ACTION_DOWN, 0);
        touch(MotionEvent.ACTION_UP, 0);
        // idle(0) runs the tasks already due without moving the clock.
        idle(0);
    }

    /** A finger drag by dy pixels (up is negative, which moves the camera south). */
    private void drag(float dy) {
        touch(MotionEvent.ACTION_DOWN, 0);
        // A single MOVE event carries the whole drag distance in one step.
        touch(MotionEvent.ACTION_MOVE, dy);
        touch(MotionEvent.ACTION_UP, dy);
        idle(0);
    }

    /** What the map holds (the stand-in keeps its markers and polylines in package fields). */
    @SuppressWarnings("unchecked")
    private <T> List<T> onMap(String name) {
        try {
            // GoogleMap's field is read by its name through reflection; a missing field fails the
            // test as an AssertionError.
            Field field = GoogleMap.class.getDeclaredField(name);
            field.setAccessible(true);
            return (List<T>) field.get(map);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Visible markers with this icon, the chooser aside. */
    private long count(int icon) {
        // Markers with any tag are left out, which excludes the chooser tagged "chooser", and
        // hidden markers are not counted.
        return this.<Marker>onMap("markers").stream()
                .filter(m -> m.getTag() == null && m.isVisible() && m.getIconResourceId() == icon).count();
    }

    private Marker chooser() {
        // get() throws when no marker carries the "chooser" tag, which fails the test.
        return this.<Marker>onMap("markers").stream().filter(m -> "chooser".equals(m.getTag())).findFirst().get();
    }

    private List<Polyline> polylines() {
        return onMap("polylines");
    }
}
