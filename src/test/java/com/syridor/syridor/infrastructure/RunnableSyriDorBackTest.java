/*
 * Drives SyriDorBackService through two polls for a saved trip whose id the server does not know.
 * The first poll uses an expired session key and must leave the broadcasts, the service and the
 * stored trip as they were. Then the real key is restored and the main looper is advanced 5 s.
 * That must end in one trip_canceled broadcast, the trip cleared and the service stopped. A
 * LocalBroadcastManager receiver collects the broadcast actions, and pollScheduled checks the main
 * looper's queue.
 */
package com.syridor.syridor.infrastructure;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;

import com.syridor.syridor.AppHost;
import com.syridor.syridor.Models.DbModels.Trip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The poll's error and unknown-trip branches; no driver yet, cancelled and done are in TripActivityTest. */
@RunWith(RobolectricTestRunner.class)
public class RunnableSyriDorBackTest extends AppHost {
    @Test
    public void errorReplyIsAskedAgainAndAnUnknownTripIsDropped() {
        String session = signIn("09121234567", "Sara");
        Trip trip = new Trip();
        trip.setTripId("no-such-trip");
        trip.save();
        List<String> broadcasts = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter("trip_canceled"));
        // Set before the service is built so its first poll goes out with the stale key; the
        // signed-in session is put back only after that poll's reply has been handled.
        SettingsService.setString(app, "session_key", "expired");
        SyriDorBackService service = Robolectric.buildService(SyriDorBackService.class, new Intent(app, SyriDorBackService.class))
                .create().startCommand(0, 1).get();
        waitFor(RunnableSyriDorBackTest::pollScheduled); // the error reply (401) changes nothing
        assertTrue(broadcasts.isEmpty());
        assertFalse(shadowOf(service).isStoppedBySelf());
        assertEquals("no-such-trip", app.getTrip().getTripId());

        SettingsService.setString(app, "session_key", session);
        // Advancing 5 s runs the reposted poll, which now carries the valid session key.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> !broadcasts.isEmpty()); // the server does not know the trip (no content)
        assertEquals("[trip_canceled]", broadcasts.toString());
        assertNull(app.getTrip());
        assertTrue(shadowOf(service).isStoppedBySelf());
        // With the trip dropped, nothing is queued more than 4 s ahead, so the poll loop has ended
        // rather than reposting.
        assertFalse(pollScheduled());
    }

    /** The next poll is due in about 5 s (a reply was handled and the poll reposted). */
    private static boolean pollScheduled() {
        // Compares with now plus 4000 ms instead of 5000 to allow for time that passes between the
        // repost and this check; for example, a poll reposted at uptime 10000 for 15000 passes
        // while uptime stays under 11000.
        return shadowOf(getMainLooper()).getLastScheduledTaskTime().toMillis() > SystemClock.uptimeMillis() + 4000;
    }
}
