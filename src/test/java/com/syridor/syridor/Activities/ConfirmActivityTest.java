/*
 * Robolectric tests of the activation screen that run against the server held by AppHost. loggedIn
 * prepares the session left by login; send types a code and taps send, and replied reports when a
 * request's loading dialog has gone. The tests cover a correct code, which sets activated_key and
 * opens Home, and inputs that are rejected before any request is sent. They also cover a wrong
 * code, which leaves everything as it was, and the resend link, which stays hidden for ten real
 * seconds and reissues the code.
 */
package com.syridor.syridor.Activities;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;

import com.syridor.syridor.AppHost;
import com.syridor.syridor.Dialogs.LoadingDialog;
import com.syridor.syridor.R;
import com.syridor.syridor.infrastructure.SettingsService;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConfirmActivityTest extends AppHost {
    /** What LoginActivity leaves behind: a session on the server, stored as session_key, not yet activated. */
    private String loggedIn() {
        // The regex keeps only the sessionId value from the JSON reply; if there is no match, the
        // whole reply is stored and the later steps fail.
        String session = post("account/login", "{\"mobile\":\"09121234567\",\"name\":\"Sara\"}", null)
                .replaceAll(".*\"sessionId\":\"([^\"]+)\".*", "$1");
        SettingsService.setString(app, "session_key", session);
        return session;
    }

    private ConfirmActivity confirm() {
        return Robolectric.buildActivity(ConfirmActivity.class).setup().get();
    }

    private void send(ConfirmActivity confirm, String code) {
        ((EditText) confirm.findViewById(R.id.tx_code)).setText(code);
        click(confirm.findViewById(R.id.btn_send));
    }

    /** Set once the loading dialog of a request has closed, i.e. its reply has been handled. */
    private static AtomicBoolean replied(ConfirmActivity confirm) {
        // Registered before the request starts so the detach is not missed; false limits it to
        // fragments of this activity's own manager.
        AtomicBoolean closed = new AtomicBoolean();
        confirm.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDetached(FragmentManager fm, Fragment f) {
                if (f instanceof LoadingDialog) closed.set(true);
            }
        }, false);
        return closed;
    }

    @Test
    public void theIssuedCodeActivatesAndOpensHome() {
        String session = loggedIn();
        ConfirmActivity confirm = confirm();
        // server.activationCode gives the code the server issued for this session, so the test
        // never hardcodes it.
        send(confirm, server.activationCode(session));
        waitFor(confirm::isFinishing);
        assertTrue(SettingsService.getBoolean(app, "activated_key"));
        follow(confirm, HomeActivity.class);
    }

    @Test
    public void emptyNonDigitAndOverlongCodesAreWarnedAndAWrongCodeKeepsTheUserThere() {
        String session = loggedIn();
        ConfirmActivity confirm = confirm();
        click(confirm.findViewById(R.id.btn_send));
        // An empty field is rejected locally with the first warning.
        assertEquals("کد را وارد نمایید.", shownMessage(confirm));
        send(confirm, "12a4");
        assertEquals("کد ارسالی معتبر نمی باشد.", shownMessage(confirm));
        // The warning is closed before the next attempt.
        click(shownDialog(confirm).getView().findViewById(R.id.close_button));
        send(confirm, "21474836480"); // digits only, but more than an int holds
        assertEquals("کد ارسالی معتبر نمی باشد.", shownMessage(confirm));

        // Choosing between two fixed codes guarantees one that differs from the issued code.
        String wrong = "1234".equals(server.activationCode(session)) ? "4321" : "1234";
        AtomicBoolean replied = replied(confirm);
        send(confirm, wrong);
        // Waiting for the loading dialog to go ensures the server's rejection has been handled
        // before the checks run.
        waitFor(replied::get);
        assertFalse(confirm.isFinishing());
        // No activity was started and the flag stays false, so a rejected code changes nothing.
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertFalse(SettingsService.getBoolean(app, "activated_key"));
    }

    @Test
    public void resendIssuesANewCodeAndHidesTheLinkForTenSeconds() throws InterruptedException {
        String session = loggedIn();
        ConfirmActivity confirm = confirm();
        View resend = confirm.findViewById(R.id.btn_resend_code);
        assertEquals(View.GONE, resend.getVisibility());
        // ConfirmActivity waits 10 s in real time before it shows the link.
        Thread.sleep(5000);
        // Idling runs whatever was already due; the link must still be hidden halfway through the
        // wait.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, resend.getVisibility());
        waitFor(() -> resend.getVisibility() == View.VISIBLE);

        // The server's SMS stand-in is its log: a resent code is a new SMS line there.
        ByteArrayOutputStream sms = new ByteArrayOutputStream();
        // The original stream is saved and restored in finally, so output from later tests is not
        // captured here.
        PrintStream out = System.out;
        System.setOut(new PrintStream(sms, true));
        try {
            AtomicBoolean replied = replied(confirm);
            click(resend);
            waitFor(replied::get);
        } finally {
            System.setOut(out);
        }
        // The expected line names the mobile used in loggedIn and the code the server holds after
        // the resend.
        assertTrue(sms.toString().contains("SMS to 09121234567: activation code " + server.activationCode(session)));
        // The link is hidden again right after a resend.
        assertEquals(View.GONE, resend.getVisibility());
    }
}
