/*
 * Drives the app's start path under Robolectric. The splash is set up and then polled until it has
 * launched the menu and begun finishing. The captured intent then builds the menu, whose About
 * button must start the about screen.
 */
package com.bramevan.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.bramevan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensTheMainMenu() throws Exception {
        // Without this, screens left open by earlier tests could be recreated on an empty database
        // when the splash sets the night mode.
        OpenScreens.forget();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = null;
        // the splash thread starts the menu and then finishes: wait for both
        for (int i = 0; i < 50 && (next == null || !splash.get().isFinishing()); i++) {
            Thread.sleep(50);
            // Runs the tasks queued on the main looper between real sleeps; after 50 rounds of 50
            // ms, about 2.5 s, the loop stops and the asserts below fail.
            shadowOf(Looper.getMainLooper()).idle();
            if (next == null) next = shadowOf(splash.get()).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        StartActivity menu = Robolectric.buildActivity(StartActivity.class, next).setup().get();
        Button about = menu.findViewById(R.id.btn_about);
        about.performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
