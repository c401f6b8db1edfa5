// Stand-in for Google's consent SDK status (no consent server): the three consent states.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
