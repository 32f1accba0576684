/*
 * Static per-Activity lifecycle hooks, reached through AdManager's initActivity, resumeAds,
 * pauseAds and destroyAds.
 */
package com.zalsato.sdk.lifecycle;

import android.app.Activity;

public class ActivityCallbacks {
    public static void onCreate(Activity activity) {

    }

    public static void onResume(Activity activity) {

    }

    public static void onPause(Activity activity) {

    }

    public static void onDestroy(Activity activity) {

    }
}
