package com.syridor.syridor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.syridor.syridor.Dialogs.RagaDialog;
import com.syridor.syridor.infrastructure.SettingsService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import server.PassengerServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Host side shared by the tests: the back-end stand-in in process, the app pointed at it, and
 * waiting on the main looper the way a device's UI thread would run.
 */
public abstract class AppHost {
    protected PassengerServer server;
    protected SyriDorApp app;

    @Before
    public void startServer() throws Exception {
        server = PassengerServer.start(0);
        app = (SyriDorApp) RuntimeEnvironment.getApplication();
        SettingsService.setString(app, "server_url", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (network replies arrive on it). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Launches the activity that the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", next != null);
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().equals(expected.getName()));
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The content fragment of the RagaDialog shown last, once it is on screen. */
    protected static RagaDialog shownDialog(FragmentActivity activity) {
        waitFor(() -> lastDialog(activity) != null);
        return lastDialog(activity);
    }

    private static RagaDialog lastDialog(FragmentActivity activity) {
        RagaDialog found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof RagaDialog && f.isAdded() && f.getView() != null) found = (RagaDialog) f;
        return found;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
