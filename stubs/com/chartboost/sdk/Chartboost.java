package com.chartboost.sdk;

import android.app.Activity;

/**
 * Stand-in for the Chartboost ad SDK's Chartboost. No ad service is rebuilt: there is never an ad.
 * The lifecycle and set-up calls do nothing, the has* calls answer false, the show* calls show
 * nothing, and onBackPressed() answers false (no ad took the back press). The delegate is never
 * called.
 */
public final class Chartboost {

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static boolean onBackPressed() {
        return false;
    }

    public static void setShouldDisplayLoadingViewForMoreApps(boolean shouldDisplay) {
    }

    public static void setAutoCacheAds(boolean autoCacheAds) {
    }

    public static void setDelegate(ChartboostDelegate delegate) {
    }

    public static void setShouldRequestInterstitialsInFirstSession(boolean shouldRequest) {
    }

    public static void showInterstitial(String location) {
    }

    public static void showMoreApps(String location) {
    }

    public static boolean hasInterstitial(String location) {
        return false;
    }

    public static boolean hasMoreApps(String location) {
        return false;
    }

    public static boolean hasRewardedVideo(String location) {
        return false;
    }
}
