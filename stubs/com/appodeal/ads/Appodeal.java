package com.appodeal.ads;

import android.app.Activity;

/**
 * Stand-in for the Appodeal ad service, which is not served here: no ad is ever loaded, so
 * isLoaded always answers false, and show does nothing.
 */
public class Appodeal {

    /**
     * Ignores adType, unlike the real SDK, which answers per ad type.
     */
    public static boolean isLoaded(int adType) {
        return false;
    }

    public static void show(Activity activity, int adType) {
    }
}
