// Stand-in for AdMob's MobileAds entry point (no network): holds the test switch that makes AdMob ads available.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    private static boolean adsAvailable = false;

    /** Test hook: when true, every AdMob load succeeds; default false (every load fails). */
    public static void makeAdsAvailableForTest(boolean available) {
        adsAvailable = available;
    }

    /** Read by the stand-ins to decide whether a load succeeds. */
    public static boolean adsAvailableForTest() {
        return adsAvailable;
    }

    public static void initialize(Context context, String appId) {
        Log.i("stubs", "MobileAds.initialize appId=" + appId);
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
