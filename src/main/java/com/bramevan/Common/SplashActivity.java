/*
 * Shows a full-screen splash layout, then opens StartActivity from a background thread after about
 * half a second, unless the user pressed back first. Before the activity is created, it applies
 * night or day mode from the Theme value stored under RulesActivity's preference names. exitFlag
 * is the only state shared between the UI thread and the launcher thread.
 */
package com.bramevan.Common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.bramevan.R;

public class SplashActivity extends AppCompatActivity {
    private static String TAG = SplashActivity.class.getName();
    /**
     * Multiplied by 100 in the launcher: 5 × 100 = 500 ms of sleep.
     */
    private static long SLEEP_TIME = 5;

    /**
     * Set to 1 on the UI thread by onBackPressed and read by IntentLauncher; volatile makes that
     * write visible to the launcher thread.
     */
    volatile int exitFlag = 0;

    //Settings
    SharedPreferences mSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Runs ahead of super.onCreate so the default night mode is in place when AppCompat sets
        // up this activity.
        getCurrentTheme();

        super.onCreate(savedInstanceState);

        //Remove title bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //Remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getSupportActionBar().hide();

        setContentView(R.layout.splash_screen);

        //start a new thread to implement splash screen and move on to next screen
        IntentLauncher launcher = new IntentLauncher();
        launcher.start();
    }

    void getCurrentTheme(){


        mSettings = getSharedPreferences(com.bramevan.Common.RulesActivity.APP_PREFERENCES, Context.MODE_PRIVATE);

        // A stored value of night or dark gives MODE_NIGHT_YES; any other value, or no Theme key
        // at all, gives MODE_NIGHT_NO.
        if(mSettings.contains(com.bramevan.Common.RulesActivity.APP_PREFERENCES_THEME)) {
            if (mSettings.getString(com.bramevan.Common.RulesActivity.APP_PREFERENCES_THEME, "").equals("night") | mSettings.getString(com.bramevan.Common.RulesActivity.APP_PREFERENCES_THEME, "").equals
                    ("dark")) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);

            }
            else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }


        }else{
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    @Override
    public void onBackPressed() {
       exitFlag = 1;
       super.onBackPressed();
    }
    /**
     * Used to implement splash screen's thread
     */
    private class IntentLauncher extends Thread {
        /**
         * Sleep for some time and than start new activity.
         */
        @Override
        public void run() {
            try {
                // Sleeping
                Thread.sleep(SLEEP_TIME * 100);
            } catch (Exception e) {
                // An interrupted sleep is only logged, and the launcher then moves straight on to
                // the exitFlag check.
                Log.e(TAG, e.getMessage());
            }
            // Start main activity
            if (exitFlag == 0) {
                Intent intent = new Intent(SplashActivity.this, StartActivity.class);
                SplashActivity.this.startActivity(intent);
            }
            SplashActivity.this.finish();
        }

    }

}
