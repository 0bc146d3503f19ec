/*
 * Robolectric tests of the trip screen and its background service against the AppHost server.
 * openTrip creates a trip on the server and stores it locally, then reopens Home so it forwards to
 * TripActivity; it fills session and tripId, so it must run before driver. startService starts the
 * service the screen requested and keeps it in the service field. driver moves the trip on the
 * server through accept, arrive, finish or cancel. Time on the main looper is advanced by hand, so
 * each nextPoll lets the service's next poll run five seconds later. The tests cover following the
 * driver to the finish, cancellation by the driver or the user, the share and call intents, the
 * location permission, and a screen with no stored trip.
 */
package com.syridor.syridor.Activities;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syridor.syridor.AppHost;
import com.syridor.syridor.Dialogs.RagaDialog;
import com.syridor.syridor.Fragments.SyriDorBaseMapFragment;
import com.syridor.syridor.Models.DbModels.Trip;
import com.syridor.syridor.R;
import com.syridor.syridor.infrastructure.SettingsService;
import com.syridor.syridor.infrastructure.SyriDorBackService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TripActivityTest extends AppHost {
    /**
     * These fields are set by openTrip and startService and read by helpers, so each test calls
     * openTrip first.
     */
    private String session;
    private String tripId;
    private SyriDorBackService service;

    @Test
    public void driverIsFollowedFromAcceptToArrivalAndFinish() {
        TripActivity screen = openTrip();
        View loader = screen.findViewById(R.id.layout_loader), details = screen.findViewById(R.id.layout_trip_start);
        // The screen must already have asked for the service, because startService reads that
        // request.
        startService(screen);
        waitFor(TripActivityTest::pollScheduled); // no driver yet: asked again in 5 s
        // With no driver yet, only the loader is visible.
        assertEquals(View.VISIBLE, loader.getVisibility());
        assertEquals(View.GONE, details.getVisibility());

        driver("accept");
        // After accept on the server, the next poll brings the driver's details.
        nextPoll();
        waitFor(() -> details.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, loader.getVisibility());
        assertEquals("امیر قاسمی", text(details, R.id.tx_driver_name));
        assertEquals("پیکان وانت\nسفید", text(details, R.id.tx_car));
        // The four plate parts are joined here with the spacing used in the expected string.
        assertEquals("۸۴ س ۳۶۹ / ۴۰", text(details, R.id.tx_plate_left_left) + " " + text(details, R.id.tx_plate_alphabet) + " "
                + text(details, R.id.tx_plate_left_right) + text(details, R.id.tx_plate_state_code));
        // The amount shows grouped Persian digits, like displayPrice, for 83000.
        assertEquals("پرداخت هزینه سفر: ۸۳,۰۰۰ ریال", text(details, R.id.btn_pay));
        // The driver's position is read straight from the server to compare with the map.
        JsonObject reply = JsonParser.parseString(post("trips/tripDriver", "{\"id\":\"" + tripId + "\"}", session)).getAsJsonObject();
        LatLng driverAt = new LatLng(reply.get("driverLatitude").getAsDouble(), reply.get("driverLongitude").getAsDouble());
        LatLng centre = markerAtMapCentre(screen).getPosition(); // the camera follows the driver
        // A delta of 0 requires the marker to sit exactly at the driver's reported coordinates.
        assertEquals(driverAt.latitude, centre.latitude, 0);
        assertEquals(driverAt.longitude, centre.longitude, 0);

        // The registered media info lets the shadow player prepare the raw arrival sound: 1000 ms
        // long, with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.syridor.syridor/" + R.raw.arrive_sound),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every player created from now on is recorded, so the test can count sounds.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        driver("arrive");
        nextPoll();
        waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification arrived = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("راننده رسید.", arrived.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's channel must exist, or newer Android versions would not show it.
        assertNotNull(notifications.getNotificationChannel(arrived.getChannelId()));
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        nextPoll(); // a later update neither notifies nor plays again
        waitFor(TripActivityTest::pollScheduled);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        // Still one notification and one player after a further poll, so arrival is announced only
        // once.
        assertEquals(1, players.size());

        driver("finish");
        nextPoll();
        waitFor(screen::isFinishing);
        // The local trip is marked done, the service stopped itself and no further poll is queued.
        assertTrue(app.getTrip().isDone());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(pollScheduled());
        follow(screen, RateActivity.class);
    }

    @Test
    public void tripCancelledByTheDriverEndsAtHome() {
        TripActivity screen = openTrip();
        // Canceling before the service starts makes its very first poll see the cancellation.
        driver("cancel");
        startService(screen);
        waitFor(screen::isFinishing);
        assertEquals("سفر کنسل شد.", ShadowToast.getTextOfLatestToast());
        assertTrue(app.getTrip().isCanceled());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(pollScheduled());
        RateActivity rate = follow(screen, RateActivity.class);
        // Rate finishes at once because no done trip exists, then hands over to Home.
        assertTrue(rate.isFinishing()); // no done trip to rate
        HomeActivity home = follow(rate, HomeActivity.class);
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("MainFragment"));
        // The canceled trip has been cleared from local storage.
        assertNull(app.getTrip());
    }

    @Test
    public void cancelAsksFirstAndNoKeepsTheTrip() {
        TripActivity screen = openTrip();
        click(screen.findViewById(R.id.btn_cancel_trip));
        RagaDialog question = shownQuestion(screen);
        assertEquals("آیا از کنسل کردن سفر مطمئن هستید؟", text(question.getView(), R.id.message));
        click(question.getView().findViewById(R.id.btn_no));
        // Answering No only closes the question; the same trip stays stored.
        waitFor(() -> !question.isAdded());
        assertFalse(screen.isFinishing());
        assertEquals(tripId, app.getTrip().getTripId());

        click(screen.findViewById(R.id.btn_cancel_trip));
        click(shownQuestion(screen).getView().findViewById(R.id.btn_yes));
        waitFor(screen::isFinishing);
        // Yes removes the local trip and marks it canceled on the server.
        assertNull(app.getTrip());
        assertTrue(post("trips/tripDriver", "{\"id\":\"" + tripId + "\"}", session).contains("\"canceled\":true"));
        follow(screen, HomeActivity.class);
    }

    @Test
    public void shareSendsTheTripLinkAndCallDialsTheDriver() {
        TripActivity screen = openTrip();
        driver("accept");
        startService(screen);
        waitFor(() -> screen.findViewById(R.id.layout_trip_start).getVisibility() == View.VISIBLE);

        // Without an app that handles the intent, the screen could not start it.
        install(new Intent(Intent.ACTION_SEND).setType("text/plain"));
        click(screen.findViewById(R.id.btn_share));
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text ends with a line holding the share address for this trip's id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nhttp://tripshare.example/share/" + tripId));

        shadowOf(screen).clearNextStartedActivities();
        click(screen.findViewById(R.id.btn_call));
        assertEquals("امکان تماس تلفنی نمی باشد.", shownMessage(screen));
        // With no dialer installed, the screen shows a warning and starts nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());
        install(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:09121110008")));
        click(screen.findViewById(R.id.btn_call));
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Once a dialer exists, the screen dials the driver's number.
        assertEquals(Uri.parse("tel:09121110008"), dial.getData());
    }

    @Test
    public void withoutPermissionTheGrantShowsTheTripMapsLocationButton() {
        TripActivity screen = openTrip();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // The screen asks once with request code 100, for coarse location only.
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, request.requestedPermissions);
        SyriDorBaseMapFragment map = (SyriDorBaseMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map);
        waitFor(() -> map.getGoogleMap() != null);
        // The test treats the map view's child with id 2 as the location button, which stays
        // hidden until permission is granted.
        View button = map.getView().findViewById(2);
        assertEquals(View.GONE, button.getVisibility());
        // Granting in the shadow first lets a permission check inside the callback see it as
        // granted.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        screen.onRequestPermissionsResult(100, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(View.VISIBLE, button.getVisibility());
    }

    @Test
    public void withNoStoredTripTheScreenWaitsCancelGoesHomeAndOnceClosedItIgnoresBroadcasts() {
        // The controller is kept so the test can later take the screen through pause, stop and
        // destroy.
        ActivityController<TripActivity> controller = Robolectric.buildActivity(TripActivity.class).setup();
        TripActivity screen = controller.get();
        // With no stored trip, the screen only shows the loader.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_loader).getVisibility());
        shadowOf(screen).clearNextStartedActivities(); // the permission request
        click(screen.findViewById(R.id.btn_cancel_trip));
        click(shownQuestion(screen).getView().findViewById(R.id.btn_yes));
        assertTrue(screen.isFinishing());
        // Confirming the cancel sends the user to Home.
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // After destruction, a trip_canceled broadcast shows no toast and starts nothing, so the
        // receiver is no longer active.
        controller.pause().stop().destroy();
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("trip_canceled"));
        shadowOf(getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** Home once (it stores the profile), an order on the server stored as MainFragment does, then the app reopened. */
    private TripActivity openTrip() {
        session = signIn("09121234567", "Sara");
        // The first Home run stores the profile; the test waits for it before creating the trip.
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor(() -> SettingsService.getString(app, "profile_key") != null);
        // The regex keeps only the tripId value of the JSON reply.
        tripId = post("trips/initializeTrip", "{\"transferType\":\"Vanet\",\"origin\":{\"latitude\":35.761151,\"longitude\":51.428201},"
                + "\"Destination\":{\"latitude\":35.771151,\"longitude\":51.438201}}", session).replaceAll(".*\"tripId\":\"([^\"]+)\".*", "$1");
        // Stored with neither the done nor the canceled flag, so the next Home run treats it as an
        // open trip and forwards to Trip.
        Trip trip = new Trip();
        trip.setTripId(tripId);
        trip.save();
        return follow(Robolectric.buildActivity(HomeActivity.class).setup().get(), TripActivity.class);
    }

    /** The host's part: starts the service the screen asked for. */
    private void startService(TripActivity screen) {
        // Reading the next started service takes that request from the queue; the flags 0 and
        // start id 1 then mimic the system starting it.
        Intent intent = shadowOf(screen).getNextStartedService();
        assertEquals(SyriDorBackService.class.getName(), intent.getComponent().getClassName());
        service = Robolectric.buildService(SyriDorBackService.class, intent).create().startCommand(0, 1).get();
    }

    private void driver(String action) {
        // The driver requests carry no session, and the reply must report valid:true, or the test
        // stops here.
        assertTrue(post("driver/" + action, "{\"tripId\":\"" + tripId + "\"}", null).contains("\"valid\":true"));
    }

    private static void nextPoll() {
        // Runs every main-looper task due within the next five seconds, including the reposted
        // poll.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** The next poll is due in about 5 s (a reply was handled and the poll reposted). */
    private static boolean pollScheduled() {
        // For example, at uptime 10000 a poll posted for 15000 counts as scheduled, while a task
        // due at 10300 does not.
        return shadowOf(getMainLooper()).getLastScheduledTaskTime().toMillis() > SystemClock.uptimeMillis() + 4000;
    }

    private static RagaDialog shownQuestion(TripActivity screen) {
        RagaDialog dialog = shownDialog(screen);
        // The dialog's content is added asynchronously, so the test waits for the Yes button
        // before using it.
        waitFor(() -> dialog.getView().findViewById(R.id.btn_yes) != null);
        return dialog;
    }

    /** The marker a tap on the map's centre hits once the camera has moved. */
    private static Marker markerAtMapCentre(TripActivity screen) {
        // Idling for 300 ms lets the camera move finish before the tap.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        SyriDorBaseMapFragment map = (SyriDorBaseMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map);
        Marker[] hit = new Marker[1];
        // The listener records the tapped marker and returns true, which consumes the click.
        map.getGoogleMap().setOnMarkerClickListener(marker -> (hit[0] = marker) != null);
        // The test taps the map view's child with id 1 at its centre, using a down and an up at
        // the same point.
        View canvas = map.getView().findViewById(1);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, canvas.getWidth() / 2f, canvas.getHeight() / 2f, 0));
        assertNotNull("no marker at the map centre", hit[0]);
        return hit[0];
    }

    /** Another app on the device that handles the intent. */
    private void install(Intent handled) {
        ResolveInfo other = new ResolveInfo();
        other.activityInfo = new ActivityInfo();
        // The package and activity name are both set to the same value; all the package manager
        // needs is an entry to resolve.
        other.activityInfo.packageName = other.activityInfo.name = "com.example.other";
        // After this call, the package manager resolves the intent to that entry, so the screen
        // can start it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(handled, other);
    }
}
