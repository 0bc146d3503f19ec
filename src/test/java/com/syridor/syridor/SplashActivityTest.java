/*
 * Checks where SplashActivity sends a user. A new user reaches LoginActivity only after the splash
 * delay, an activated user reaches HomeActivity at once, and in both cases the splash finishes.
 */
package com.syridor.syridor;

import android.content.Intent;

import com.syridor.syridor.Activities.HomeActivity;
import com.syridor.syridor.Activities.LoginActivity;
import com.syridor.syridor.infrastructure.SettingsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppHost {
    @Test
    public void newUserReachesLoginAfterTheSplash() {
        long start = System.currentTimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        // The elapsed time is measured on the wall clock from before setup, so it must cover the
        // whole 3 s delay.
        assertTrue(System.currentTimeMillis() - start >= 3000);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void activatedUserGoesStraightHome() {
        // With activated_key set, the next activity is already recorded when setup returns, with
        // no waiting.
        SettingsService.setBoolean(app, "activated_key", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
