// Stand-in for StartApp's video listener (no network): told when a rewarded video has been watched.
package com.startapp.android.publish.adsCommon;

public interface VideoListener {
    void onVideoCompleted();
}
