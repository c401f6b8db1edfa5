// Stand-in for Google's consent SDK information (no consent server): the location is unknown and updates fail unless a test answers.
package com.google.ads.consent;

import android.content.Context;
import android.util.Log;

public class ConsentInformation {
    private static final ConsentInformation INSTANCE = new ConsentInformation();
    private static boolean inEeaOrUnknown = true;
    private static ConsentStatus answer = null;

    /**
     * Test hook: sets what isRequestLocationInEeaOrUnknown() returns and, when status is non-null,
     * makes requestConsentInfoUpdate report it. answerForTest(true, null) is the default.
     */
    public static void answerForTest(boolean inEeaOrUnknown, ConsentStatus status) {
        ConsentInformation.inEeaOrUnknown = inEeaOrUnknown;
        answer = status;
    }

    public static ConsentInformation getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return inEeaOrUnknown;
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        if (answer != null) {
            Log.i("stubs", "ConsentInformation.requestConsentInfoUpdate updated " + answer);
            listener.onConsentInfoUpdated(answer);
        } else {
            Log.i("stubs", "ConsentInformation.requestConsentInfoUpdate failed");
            listener.onFailedToUpdateConsentInfo("no consent server (stand-in)");
        }
    }
}
