/*
 * Robolectric tests of Home. After sign-in it fetches the profile, stores it with the support
 * phone number, and greets the user in the drawer. It also routes on the newest stored trip: an
 * open trip sends the user to TripActivity, while a canceled one clears the stored trips and keeps
 * Home on its MainFragment.
 */
package com.syridor.syridor.Activities;

import android.content.Intent;

import com.syridor.syridor.AppHost;
import com.syridor.syridor.Fragments.MainFragment;
import com.syridor.syridor.Models.DbModels.Trip;
import com.syridor.syridor.R;
import com.syridor.syridor.infrastructure.SettingsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends AppHost {
    /**
     * Saves a database row with only the id and the canceled flag set, the two fields Home's
     * routing reads here.
     */
    private static void storeTrip(String id, boolean canceled) {
        Trip trip = new Trip();
        trip.setTripId(id);
        trip.setCanceled(canceled);
        trip.save();
    }

    @Test
    public void profileIsStoredAndTheDrawerGreetsTheUser() {
        signIn("09121234567", "Sara");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The profile arrives asynchronously, so the test waits for profile_key before checking
        // what was stored.
        waitFor(() -> SettingsService.getString(app, "profile_key") != null);
        assertEquals("021-88776655", SettingsService.getString(app, "support_telephone"));
        // The profile is stored as JSON, and the check only looks for the name field.
        assertTrue(SettingsService.getString(app, "profile_key").contains("\"name\":\"Sara\""));
        assertEquals("سلام Sara عزیز!", text(home.findViewById(R.id.fragment_navigation_drawer), R.id.tx_welcome));
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getSimpleName()));
    }

    @Test
    public void anOpenTripGoesToTripActivityAndACanceledNewestTripClearsTheTrips() {
        signIn("09121234567", "Sara");
        storeTrip("1001", false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // With an open trip, Home starts TripActivity and finishes itself.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TripActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());

        // Saved after 1001, this canceled trip is the newest one.
        storeTrip("1002", true);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        next = shadowOf(home).getNextStartedActivity();   // the map's location permission request
        // The started intent, if any, has no component, so no activity of the app was opened.
        assertTrue(next == null || next.getComponent() == null);
        assertFalse(home.isFinishing());
        // A null trip shows that the stored trips were removed.
        assertNull(app.getTrip());
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getSimpleName()));
    }
}
