package com.syridor.syridor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.syridor.syridor.Dialogs.LoadingDialog;
import com.syridor.syridor.Dialogs.RagaDialog;
import com.syridor.syridor.infrastructure.SettingsService;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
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
        // ButterKnife's click debouncing is static: a click a previous test left pending must not
        // swallow this test's clicks.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Likewise the local broadcasts: screens of earlier tests must not receive this test's.
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Signs a user in on the server the way Login and Confirm do, and stores what they store, so a
     * test can start behind the sign-in.
     */
    protected String signIn(String mobile, String name) {
        String session = post("account/login", "{\"mobile\":\"" + mobile + "\",\"name\":\"" + name + "\"}", null)
                .replaceAll(".*\"sessionId\":\"([^\"]+)\".*", "$1");
        post("account/activate", "{\"code\":" + server.activationCode(session) + "}", session);
        SettingsService.setString(app, "session_key", session);
        SettingsService.setBoolean(app, "activated_key", true);
        return session;
    }

    /** A POST to the server as another client would make it (e.g. the driver's side). */
    protected String post(String path, String json, String session) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            if (session != null) connection.setRequestProperty("sessionId", session);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            return in == null ? "" : new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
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

    /** Taps a view and lets the main looper run, as a device would between taps. */
    protected static void click(View view) {
        assertTrue("not clickable: " + view, view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the message dialog shown last, once it is on screen and no request is in flight. */
    protected static String shownMessage(FragmentActivity activity) {
        String[] message = new String[1];
        waitFor(() -> {
            if (activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LoadingDialog)) return false;
            RagaDialog dialog = lastDialog(activity);
            View view = dialog == null ? null : dialog.getView().findViewById(R.id.message);
            return view != null && (message[0] = ((TextView) view).getText().toString()) != null;
        });
        return message[0];
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
