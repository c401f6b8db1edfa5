// Stand-in for AdMob's ad listener (no network): empty open/close callbacks for the interstitial.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdOpened() {
    }
}
