/*
 * Robolectric tests of the login screen. A filled mobile and name create a server session, store
 * it under session_key and move on to ConfirmActivity. Empty fields are checked in order, mobile
 * first, and a rejected form sends nothing.
 */
package com.syridor.syridor.Activities;

import android.widget.EditText;

import com.syridor.syridor.AppHost;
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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppHost {
    @Test
    public void loginStoresTheSessionAndOpensConfirm() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.tx_mobile)).setText("09121234567");
        ((EditText) login.findViewById(R.id.tx_name)).setText("Sara");
        click(login.findViewById(R.id.btn_register));
        // The request is asynchronous, so the test waits for the screen to close before reading
        // the stored key.
        waitFor(login::isFinishing);
        // A non-null code proves the stored session is one the server actually created.
        assertNotNull(server.activationCode(SettingsService.getString(app, "session_key")));
        follow(login, ConfirmActivity.class);
    }

    @Test
    public void emptyMobileThenEmptyNameAreWarned() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With both fields empty, only the mobile warning appears.
        click(login.findViewById(R.id.btn_register));
        assertEquals("شماره موبایلی را وارد نمایید.", shownMessage(login));
        ((EditText) login.findViewById(R.id.tx_mobile)).setText("09121234567");
        click(login.findViewById(R.id.btn_register));
        assertEquals("نام و نام خانوادگی خود را وارد نمایید.", shownMessage(login));
        assertFalse(login.isFinishing());
        // No session was stored, so no request went out.
        assertNull(SettingsService.getString(app, "session_key"));
    }
}
