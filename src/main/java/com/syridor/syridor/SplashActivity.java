/*
 * Launch screen that chooses the next screen from the "activated_key" flag. An activated user goes
 * to HomeActivity at once, with no layout shown. Otherwise the splash layout appears, and after
 * three seconds a Timer posts to the UI thread, reads the flag again and opens LoginActivity or
 * HomeActivity. Each path calls finish, so Back does not return here.
 */
package com.syridor.syridor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.syridor.syridor.Activities.HomeActivity;
import com.syridor.syridor.Activities.LoginActivity;
import com.syridor.syridor.infrastructure.BaseActivity;
import com.syridor.syridor.infrastructure.SettingsService;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity {
    /**
     * Set only on the splash path; the timer's tasks reach the activity through it.
     */
    private Activity currentActivity;
    /**
     * Stays null when the activated path is taken, which onDestroy checks.
     */
    private Timer t;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean activated= SettingsService.getBoolean(getBaseContext(),"activated_key");
        if(activated){
            Intent homeActivity=new Intent(getBaseContext(),HomeActivity.class);
            startActivity(homeActivity);
            finish();
        }
        else {
            setContentView(R.layout.activity_splash);

            currentActivity = this;
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            t = new Timer();

            t.schedule(new TimerTask() {
                @Override
                public void run() {
                    // A TimerTask runs on the Timer's own thread, so starting the next activity is
                    // posted back to the UI thread.
                    currentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // The flag is read again instead of reusing the earlier value, so a
                            // change during the wait takes effect.
                            boolean activated = SettingsService.getBoolean(currentActivity, "activated_key");
                            if (!activated) {
                                Intent i = new Intent(currentActivity, LoginActivity.class);
                                startActivity(i);
                                finish();
                            }
                            else{
                                Intent homeActivity=new Intent(getBaseContext(),HomeActivity.class);
                                startActivity(homeActivity);
                                finish();
                            }

                        }
                    });
                }
            }, 3000);
        }

    }

    @Override
    protected void onDestroy() {
        // A splash left before the wait ends opens nothing, and the timer's thread ends.
        if (t != null)
            t.cancel();
        super.onDestroy();
    }
}
