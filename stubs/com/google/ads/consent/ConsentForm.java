// Stand-in for Google's consent SDK form (no consent server): load always succeeds and show opens a plain Dialog titled "Consent".
package com.google.ads.consent;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import java.net.URL;

public class ConsentForm {
    private final Context context;
    private final ConsentFormListener listener;

    private ConsentForm(Context context, ConsentFormListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Calls onConsentFormLoaded at once, while the real SDK loads the form asynchronously.
     */
    public void load() {
        Log.i("stubs", "ConsentForm.load");
        if (listener != null) {
            listener.onConsentFormLoaded();
        }
    }

    public void show() {
        Dialog dialog = new Dialog(context);
        dialog.setTitle("Consent");
        dialog.show();
        Log.i("stubs", "ConsentForm.show");
        if (listener != null) {
            listener.onConsentFormOpened();
        }
    }

    public static class Builder {
        private final Context context;
        private ConsentFormListener listener;

        /**
         * In this stub the privacy policy URL is ignored; the real builder passes it on to the
         * form it shows.
         */
        public Builder(Context context, URL privacyPolicyUrl) {
            this.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(context, listener);
        }
    }
}
