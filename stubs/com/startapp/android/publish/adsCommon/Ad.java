// Stand-in for StartApp's ad base class (no network): carries the reason of the last failed load.
package com.startapp.android.publish.adsCommon;

public class Ad {
    String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
