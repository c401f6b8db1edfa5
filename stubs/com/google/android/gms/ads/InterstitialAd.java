// Stand-in for AdMob's interstitial (no network): loads only when MobileAds.makeAdsAvailableForTest(true) was called.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.ads.mediation.admob.AdMobAdapter;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads are synchronous, so never loading. */
    public boolean isLoading() {
        return false;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        loaded = MobileAds.adsAvailableForTest();
        Log.i("stubs", "InterstitialAd.loadAd " + (loaded ? "loaded" : "failed")
                + " extras=" + request.getNetworkExtrasBundle(AdMobAdapter.class));
    }

    /** Does nothing unless loaded; consumes the ad before the callbacks (onAdClosed reloads). */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i("stubs", "InterstitialAd.show");
        if (listener != null) {
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
