// Stand-in for AdMob's mediation adapter class (no network): only used as the key of a request's extras bundle.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
