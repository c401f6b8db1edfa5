// Stand-in for StartApp's SDK entry point (no network): holds the test switch that makes StartApp ads available.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {
    static boolean adsAvailable = false;

    /** Test hook: when true, every StartApp load succeeds; default false (every load fails). */
    public static void makeAdsAvailableForTest(boolean available) {
        adsAvailable = available;
    }

    public static void init(Context context, String appId, boolean returnAds) {
        Log.i("stubs", "StartAppSDK.init appId=" + appId + " returnAds=" + returnAds);
    }

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
        Log.i("stubs", "StartAppSDK.setUserConsent " + consentType + " " + enabled);
    }
}
