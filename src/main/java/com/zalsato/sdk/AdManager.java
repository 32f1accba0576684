/*
 * Static ad facade for a cocos2d-x AppActivity. initActivity must run first: it stores the
 * activity that showExitDialog later uses to show its exit dialog on the UI thread. initActivity,
 * resumeAds, pauseAds and destroyAds forward each lifecycle step to ActivityCallbacks.
 * showDefaultAd passes type 0 to loadAd, and loadAd passes its type on to loadAdWithTag with a
 * null tag. In this code isSupported, isReady and isShowing always return false, and the remaining
 * hooks have no effect.
 */
package com.zalsato.sdk;

import android.app.Activity;
import android.view.View;

import com.zalsato.sdk.lifecycle.ActivityCallbacks;

import org.cocos2dx.cpp.AppActivity;

public class AdManager {
    /**
     * Set only by initActivity. It stays null until then, so an earlier showExitDialog call throws
     * NullPointerException.
     */
    private static AppActivity currentActivity;

    public static String bannerType = "banner";
    public static String interstitialType = "interstitial";
    public static String nativeType = "native";
    public static String offerType = "offer";
    public static String iconType = "icon";
    public static String defaultType = "default";
    public static String moreType = "more";
    public static String videoType = "video";
    public static String taskType = "task";
    public static String autoDownType = "autodown";
    public static String pushType = "push";
    public static String selfNativeType = "selfnative";

    public static void init(){

    }

    public static void showBannerAt(Activity activity, int x, int y, int width, int height, String title) {

    }

    /**
     * Uses the activity stored by initActivity, not the activity argument. The view changes are
     * posted with runOnUiThread because Android only allows views to be touched on the UI thread.
     */
    public static void showExitDialog(final Activity activity, final AdListener listener) {
        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The background layer is made visible before the dialog shows, so it sits behind
                // the dialog. Both are fields of AppActivity.
                currentActivity.layoutBackground.setVisibility(View.VISIBLE);
                currentActivity.exitDialog.show();
            }
        });
    }


    public static boolean isSupported(){
        return false;
    }

    public static void onStart(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onRestart(Activity activity) {
    }

    /**
     * 加载广告
     *
     * @param type
     */
    public static void loadAd(int type) {

        // A null tag means an untagged load of the given type.
        loadAdWithTag(type, null);

    }

    /**
     * 加载广告
     *
     * @param type
     * @param tag
     */
    public static void loadAdWithTag(int type, String tag) {

    }

    /**
     * 广告是否已经加载准备就绪 可以展示
     *
     * @param title
     * @return
     */
    public static boolean isReady(String title) {
        return false;
    }

    /**
     * 是否正在显示广告
     *
     * @param title
     * @return
     */
    public static boolean isShowing(String title) {
        return false;
    }

    /**
     * 在Android 返回时用
     *
     * @param activity
     */
    public static void onBackPressed(Activity activity) {
    }

    /**
     * 在Activity Create 时用
     *
     * @param activity
     */
    public static void initActivity(Activity activity) {
        // ActivityCallbacks.onCreate runs before the cast, so an activity that is not an
        // AppActivity still reaches it, then throws ClassCastException and leaves currentActivity
        // unchanged.
        ActivityCallbacks.onCreate(activity);
        currentActivity = (AppActivity)activity;
    }

    /**
     * 在Activity Resume 时用
     *
     * @param activity
     */
    public static void resumeAds(Activity activity) {
        // Like pauseAds and destroyAds, this only forwards to the matching ActivityCallbacks
        // method.
        ActivityCallbacks.onResume(activity);
    }

    /**
     * 在Activity onPause 时用
     *
     * @param activity
     */
    public static void pauseAds(Activity activity) {
        ActivityCallbacks.onPause(activity);
    }

    /**
     * 在Activity onDestroy 时用
     *
     * @param activity
     */
    public static void destroyAds(Activity activity) {
        ActivityCallbacks.onDestroy(activity);
    }

    /**
     * 预加载广告
     */
    public static void preloadAd() {
    }

    /**
     * 展示默认广告
     */
    public static void showDefaultAd(){

        // Goes through loadAd, so type 0 reaches loadAdWithTag with a null tag.
        loadAd(0);

    }

    /**
     * 隐藏广告
     *
     * @param type
     */
    public static void hideAd(int type) {
    }

    public static void logEvent(String title) {
    }

}
