/*
 * Handles ad-consent state for one Activity through the Google consent library. The constructor
 * records whether the request location is in the EEA or unknown, asks asynchronously for an
 * updated consent status, and prepares the form listener. loadConsentForm, which relies on that
 * listener, builds and loads the form on the UI thread, and the listener shows the form once it
 * has loaded. Results go into static Settings fields.
 */
package com.brimero.fluffymeow;

import android.app.Activity;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;

public class ConsentManager {
	
	private Activity activity;
	private ConsentForm consentForm = null;
	private ConsentFormListener formListener;
	
	
	/**
	 * Empty, so every log call in this class discards its message.
	 */
	public void log(CharSequence msg, int id) {
	}
	
public ConsentManager(Activity activity) {
		
		this.activity = activity;		
		
		// Set synchronously from the last known answer, and again once the asynchronous status
		// update below reports back.
		Settings.gdprRequired = ConsentInformation.getInstance(activity).isRequestLocationInEeaOrUnknown();
	
		// The update request sends only this one publisher id, read from a string resource.
		String[] publisherIds = {activity.getString(R.string.admob_publisher_is)};
		
		  	
        ConsentInformation.getInstance(activity).requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
			
        	@Override
			public void onConsentInfoUpdated(ConsentStatus consentStatus) {
				
				log("consentStatus " + consentStatus, 0);
				
				// Both fields are overwritten each time an update succeeds; a failure leaves the
				// earlier values in place.
				Settings.consentStatus = consentStatus;
				Settings.gdprRequired = ConsentInformation.getInstance(activity).isRequestLocationInEeaOrUnknown();
			}
        	
			@Override
			public void onFailedToUpdateConsentInfo(String errorDescription) {
				
				log("consent status failed to update !!!" + errorDescription, 1);
			}
		});
		  	
		  	
		formListener = new ConsentFormListener() {

			@Override
			public void onConsentFormLoaded() {
					
				    // Shows the form only while the activity is not finishing, and any exception
				    // from show is caught and ignored.
				    if (!activity.isFinishing()) {
						
				    	try {
				    	
				    		consentForm.show();
				    	}
				    	catch (Exception e) {
				    		
				    	}
				    }
			}

			@Override
			public void onConsentFormOpened() {
				
			}

			@Override
			public void onConsentFormClosed( ConsentStatus consentStatus, Boolean userPrefersAdFree) {
		
			}

			@Override
			public void onConsentFormError(String errorDescription) {
				
				log("ERROR onConsentFormError..." + errorDescription, 1);	
			}
		};
}	
	
	
	
 /**
  * Builds a new form on every call and stores it in consentForm, so the listener always shows the
  * latest form.
  */
 public void loadConsentForm() {
		
		try {
			activity.runOnUiThread(new Runnable() {
			    
				@Override
			    public void run() {
					
					// If the URL cannot be parsed, privacyUrl stays null and no form is built.
					URL privacyUrl = null;
					
					try {
						privacyUrl = new URL("http://app-privacy.example/p/privacy.html");
					} 
					catch (MalformedURLException e) {
						
						e.printStackTrace();
						
						log("ERROR geting privacy page url...", 0);	
						
					} 
					
					if (privacyUrl != null) {
						
						// consentForm is assigned before load(), so the field is already set when
						// onConsentFormLoaded reads it.
						consentForm = new ConsentForm.Builder(activity, privacyUrl).withListener(formListener).withPersonalizedAdsOption().withNonPersonalizedAdsOption().build();
						consentForm.load();
					}

			    }
			});
		}
		
		catch (Exception e) {
			
			log("Error! " + e.toString(), 1);
		}
	}
}
