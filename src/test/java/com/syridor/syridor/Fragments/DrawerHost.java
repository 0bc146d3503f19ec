package com.syridor.syridor.Fragments;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syridor.syridor.Activities.HomeActivity;
import com.syridor.syridor.AppHost;
import com.syridor.syridor.Dialogs.LoadingDialog;
import com.syridor.syridor.R;
import com.syridor.syridor.infrastructure.SettingsService;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A signed-in user on the home screen, using its drawer as a user would. */
abstract class DrawerHost extends AppHost {
    protected String session;
    protected HomeActivity home;

    @Before
    public void signedIn() {
        session = signIn("09121234567", "Sara");
    }

    /** Starts HomeActivity and waits for the profile it loads. */
    protected void home() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> SettingsService.getString(app, "profile_key") != null);
    }

    /** Opens the drawer, taps the item, lets the drawer settle; returns the view in container_body. */
    protected View open(int item) {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        click(row(home.findViewById(R.id.nav_items), item));
        // Robolectric draws no frames: run the drawer's closing animation as frames would.
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        assertFalse("drawer still open", drawer.isDrawerOpen(GravityCompat.START));
        return shown().getView();
    }

    protected Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    /** Waits until the list holds count rows and no request is in flight. */
    protected void await(RecyclerView list, int count) {
        waitFor(() -> list.getAdapter().getItemCount() == count && !loading());
    }

    /** The app shows its loading dialog before it sends a request, until the reply. */
    protected boolean loading() {
        return home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LoadingDialog);
    }

    /** A taxi trip of no length (the 30,000 base fare); its id. */
    protected String trip() {
        String at = "{\"latitude\":35.761151,\"longitude\":51.428201}";
        return post("trips/initializeTrip", "{\"transferType\":\"Taxi\",\"origin\":" + at + ",\"Destination\":" + at
                + ",\"sourceAddress\":\"میدان ونک\",\"destinationAddress\":\"تجریش\"}", session)
                .replaceAll(".*\"tripId\":\"([^\"]+)\".*", "$1");
    }

    /** The started intent with the action (home also asks for location permission), or null. */
    protected Intent started(String action) {
        for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; )
            if (action.equals(next.getAction())) return next;
        return null;
    }

    protected static View row(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
