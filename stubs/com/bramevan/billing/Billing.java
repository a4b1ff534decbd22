/*
 * Stand-in for the app store's billing service, which cannot be had here. It always answers
 * unpaid: no purchase goes through.
 */
package com.bramevan.billing;

import android.app.Activity;

public class Billing {

    /** Asks the store to buy the product; returns whether it was paid. */
    public static boolean purchase(Activity activity, String productId) {
        return false;
    }
}
