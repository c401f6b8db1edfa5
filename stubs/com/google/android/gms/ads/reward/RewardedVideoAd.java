// Stand-in for AdMob's rewarded video (no network): loads only when MobileAds.makeAdsAvailableForTest(true) was called.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.util.Log;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedVideoAd {
    /** AdMob's "no fill" error code, reported for every failed load. */
    private static final int ERROR_CODE_NO_FILL = 3;

    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Loads synchronously and reports the result at once; the real SDK loads over the network and
     * calls back later.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        loaded = MobileAds.adsAvailableForTest();
        Log.i("stubs", "RewardedVideoAd.loadAd " + (loaded ? "loaded" : "failed")
                + " extras=" + request.getNetworkExtrasBundle(AdMobAdapter.class));
        if (listener != null) {
            if (loaded) {
                listener.onRewardedVideoAdLoaded();
            } else {
                listener.onRewardedVideoAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Does nothing unless loaded; consumes the ad before the callbacks (onRewardedVideoAdClosed reloads). */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i("stubs", "RewardedVideoAd.show");
        if (listener != null) {
            // Fires every callback at once, with no full-screen video shown in between, unlike the
            // real ad.
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            listener.onRewarded(new RewardItem());
            listener.onRewardedVideoAdClosed();
        }
    }

    public void pause(Context context) {
        Log.i("stubs", "RewardedVideoAd.pause");
    }

    public void resume(Context context) {
        Log.i("stubs", "RewardedVideoAd.resume");
    }

    public void destroy(Context context) {
        Log.i("stubs", "RewardedVideoAd.destroy");
    }
}
