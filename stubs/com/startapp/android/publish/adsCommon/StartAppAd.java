// Stand-in for StartApp's interstitial/rewarded ad (no network): loads only when StartAppSDK.makeAdsAvailableForTest(true) was called.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    public enum AdMode { AUTOMATIC, REWARDED_VIDEO }

    private VideoListener videoListener;
    private AdMode mode = AdMode.AUTOMATIC;
    private boolean loaded;

    public StartAppAd(Context context) {
    }

    /**
     * Empty in this stub; the real call turns off StartApp's splash screen.
     */
    public static void disableSplash() {
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    /**
     * The result is decided synchronously from StartAppSDK's switch, so listeners are called
     * before loadAd returns.
     */
    public void loadAd(AdMode mode, AdEventListener listener) {
        this.mode = mode;
        loaded = StartAppSDK.adsAvailable;
        errorMessage = loaded ? null : "no network (stand-in)";
        Log.i("stubs", "StartAppAd.loadAd " + mode + " " + (loaded ? "loaded" : "failed"));
        if (listener != null) {
            if (loaded) {
                listener.onReceiveAd(this);
            } else {
                listener.onFailedToReceiveAd(this);
            }
        }
    }

    /** Does nothing unless loaded; consumes the ad before the callbacks (the video listener reloads). */
    public void showAd(AdDisplayListener listener) {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i("stubs", "StartAppAd.showAd " + mode);
        if (listener != null) {
            listener.adDisplayed(this);
        }
        if (mode == AdMode.REWARDED_VIDEO && videoListener != null) {
            videoListener.onVideoCompleted();
        }
        if (listener != null) {
            listener.adHidden(this);
        }
    }

    public void onPause() {
        Log.i("stubs", "StartAppAd.onPause");
    }

    public void onResume() {
        Log.i("stubs", "StartAppAd.onResume");
    }
}
