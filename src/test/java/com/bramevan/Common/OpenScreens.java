package com.bramevan.Common;

import androidx.appcompat.app.AppCompatDelegate;

import java.lang.reflect.Field;
import java.util.Collection;

/**
 * The screens of earlier tests stay registered with AppCompat for the whole run, and a change of
 * the night mode (the splash sets it on every start) would recreate them on an empty database.
 * Tests that start the splash forget them first.
 */
class OpenScreens {

    static void forget() throws Exception {
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }
}
