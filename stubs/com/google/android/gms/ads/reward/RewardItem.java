// Stand-in for AdMob's reward item (no network): an empty token passed to onRewarded.
package com.google.android.gms.ads.reward;

public class RewardItem {
}
