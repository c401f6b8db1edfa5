/*
 * Wraps two ad networks, AdMob and StartApp, behind one object tied to a single Activity, which it
 * uses to read ad unit ids from resources, find the banner view and post work to the UI thread.
 * Each setup method initialises one network and then starts loading its ads, and the ad callbacks
 * request a new ad after one closes or a video completes. showNextInterstitial alternates which
 * network is tried first using the static adTurn counter, and falls back to the other network when
 * the preferred ad is not loaded. Ad requests follow Settings.consentStatus, and a full-screen ad
 * that opens hides the banner. Finished rewarded videos from either network go to
 * onRewardCompleted.
 */
package com.brimero.fluffymeow;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class AdManager
{
    //MGR
    RandomUtil logger;

    //ADS
    private StartAppAd startAppInterstitialAd;
    private StartAppAd startAppRewardedAd;
    private InterstitialAd interstitialAd;
    private RewardedVideoAd rewardedVideoAd;
    private AdView bannerAdView;
    private boolean rewardedShowable;
    /**
     * Static, so it is shared by all instances and keeps its value across activities; after the
     * first showNextInterstitial call it is only ever 0 or 1.
     */
    public static int adTurn;
    /**
     * Reset to 0 by showRewardedVideo before every use, so only the AdMob branch there is taken.
     */
    public static int rewardTurn;
    /**
     * Set and cleared by the load and close callbacks; showing a rewarded video checks
     * rewardedVideoAd.isLoaded instead of this flag.
     */
    boolean admobRewardLoaded ;
    boolean startAppRewardLoaded ;
    boolean startAppInterstitialLoaded ;
    private boolean rewardedLoaded;

    android.app.Activity activity;

    /**
     * Only clears state; nothing is loaded until setupAdmob or setupStartApp runs, and most public
     * methods dereference the ad objects those setups create, so the matching setup must be called
     * first.
     */
    public AdManager(Activity activity)
    {
        logger = RandomUtil.getInstance();
        bannerAdView = null;
        interstitialAd = null;
        rewardedVideoAd = null;
        admobRewardLoaded = false;
        startAppRewardLoaded = false;
        startAppInterstitialLoaded = false;
        rewardedLoaded = false;
        this.activity = activity;
    }

    public void initAdmob()
    {
        setupAdmob();
    }
    public void initStartApp()
    {
        setupStartApp();
    }

    public void setupAdmob()
    {
        MobileAds.initialize(activity, activity.getString(R.string.admob_app_id));

        // The activity's layout must already contain this view, since it is used below without a
        // null check.
        bannerAdView = activity.findViewById(R.id.adView);

        AdRequest adRequest;
        // Any status other than NON_PERSONALIZED, including UNKNOWN, gets a plain request.
        if (Settings.consentStatus == ConsentStatus.NON_PERSONALIZED)
        {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            // Non-Personalized Ads
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }
        else
        {
            adRequest = new AdRequest.Builder().build();
        }
        bannerAdView.loadAd(adRequest);

        //Interstitial
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.admob_interstitial_id));
        interstitialAd.setAdListener(new AdListener()
        {
            // Requesting again on close keeps an interstitial ready for the next
            // showNextInterstitial call; loadInterstitial skips the request if one is already
            // loading or loaded.
            @Override
            public void onAdClosed()
            {
                //Preload the next interstitial.
                loadInterstitial();
            }
            // Interstitial and rewarded opens both hide the banner, as does a StartApp
            // interstitial being displayed.
            @Override
            public void onAdOpened()
            {
                hideAdmobBanner();
            }
        });
        loadInterstitial();

        //Rewarded
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener()
        {
            @Override
            public void onRewardedVideoAdLoaded()
            {
                // Also cleared on close below, so the flag tracks whether an unplayed video is
                // waiting.
                admobRewardLoaded = true;
                logMessage("ADMOB onRewardedVideoAdLoaded", 0);
            }
            @Override
            public void onRewardedVideoAdOpened()
            {
                hideAdmobBanner();
            }
            @Override
            public void onRewardedVideoStarted()
            {
                logMessage("ADMOB REWARDED ", 0);
            }
            @Override
            public void onRewardedVideoAdClosed()
            {
                // Clearing the flag and asking for a new video right after close means the next
                // showRewardedVideo call usually finds one loaded.
                admobRewardLoaded = false;
                loadRewardedVideo();
            }
            @Override
            public void onRewarded(RewardItem reward)
            {
                // The reward hook runs here, when AdMob grants the reward, not when the video
                // closes.
                onRewardCompleted();
                logMessage("Admob Rewarded video has completed", 0);
            }

            @Override
            public void onRewardedVideoAdLeftApplication()
            {
                logMessage("ADMOB REWARDED onRewardedVideoAdLeftApplication ", 0);
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode)
            {
                // No retry on failure; a new request is made only on the next close.
                logMessage("ADMOB REWARDED Ad Failed to load " + errorCode, 0);
            }
        });
        loadRewardedVideo();
    }

    /**
     * The isLoading/isLoaded guard prevents duplicate requests when this runs both from onAdClosed
     * and from showNextInterstitial.
     */
    private void loadInterstitial()
    {
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded())
        {
            AdRequest adRequest;
            if (Settings.consentStatus == ConsentStatus.NON_PERSONALIZED)
            {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");

                // Non-Personalized Ads
                adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            }
            else
            {
                adRequest = new AdRequest.Builder().build();
            }
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Has no guard like loadInterstitial, so each call issues a fresh request.
     */
    private void loadRewardedVideo()
    {
        AdRequest adRequest;
        if (Settings.consentStatus == ConsentStatus.NON_PERSONALIZED)
        {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            // Non-Personalized Ads
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }
        else
        {
            adRequest = new AdRequest.Builder().build();
        }
        rewardedVideoAd.loadAd(activity.getString(R.string.rewarded_video_adunit_id), adRequest);
    }

    private boolean isInterstitialReady()
    {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    /**
     * Only checks for null, not for a loaded ad; callers check isInterstitialReady first.
     */
    private void showInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.show();

            logMessage("show admob Interst", 0);

        }
    }
    /**
     * Uses two StartAppAd objects so a rewarded video and an interstitial can be loaded and
     * tracked separately.
     */
    public void setupStartApp()
    {
        StartAppSDK.init(activity, activity.getString(R.string.startapp_app_id), false);

        startAppRewardedAd = new StartAppAd(activity);
        startAppInterstitialAd = new StartAppAd(activity);
        StartAppAd.disableSplash();

        // Consent is passed as true for every status except NON_PERSONALIZED, stamped with the
        // current time.
        StartAppSDK.setUserConsent(activity, "ACCESS_FINE_LOCATION", System.currentTimeMillis(), Settings.consentStatus != ConsentStatus.NON_PERSONALIZED);

        // After a completed video the reward hook runs and the next rewarded video is requested
        // immediately.
        startAppRewardedAd.setVideoListener(new VideoListener()
        {
            @Override
            public void onVideoCompleted()
            {
                onRewardCompleted();
                logMessage("StartApp Rewarded video has completed", 0);
                loadStartAppRewardedVideo();
            }
        });
        loadStartAppRewardedVideo();
        loadStartAppInterstitial();
    }

    private void loadStartAppRewardedVideo()
    {
        // startAppRewardLoaded is set in these callbacks but nothing in the shown code reads it to
        // show a StartApp rewarded video.
        startAppRewardedAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener()
        {
            @Override
            public void onReceiveAd(Ad arg0)
            {
                startAppRewardLoaded = true;
                logMessage("StartApp Rewarded recieved ad...", 0);
            }

            @Override
            public void onFailedToReceiveAd(Ad arg0)
            {
                startAppRewardLoaded = false;
                logMessage("STARTAPP Failed to load rewarded video with reason: " + arg0.getErrorMessage(), 0);
            }
        });
    }
    private void loadStartAppInterstitial()
    {
        // AUTOMATIC lets the StartApp SDK choose the interstitial format.
        startAppInterstitialAd.loadAd(StartAppAd.AdMode.AUTOMATIC, new AdEventListener()
        {
            @Override
            public void onReceiveAd(Ad arg0)
            {
                startAppInterstitialLoaded = true;
                logMessage("StartApp Interstitial recieved ad...", 0);
            }

            @Override
            public void onFailedToReceiveAd(Ad arg0)
            {
                startAppInterstitialLoaded = false;
                logMessage("StartApp Interstitial failed to load!", 0);
            }
        });
    }
    private void showStartAppInterstitial()
    {
        // Only adDisplayed acts, hiding the AdMob banner; hidden, clicked and not-displayed events
        // are ignored.
        startAppInterstitialAd.showAd(new AdDisplayListener()
        {
            @Override
            public void adHidden(Ad arg0)
            {

            }
            @Override
            public void adDisplayed(Ad arg0)
            {
                hideAdmobBanner();
            }
            @Override
            public void adClicked(Ad arg0)
            {

            }
            @Override
            public void adNotDisplayed(Ad arg0)
            {

            }
        });
    }

    /**
     * rewardedVideoAd has no null check here or in resumeRewardedVideo and destroyAds, so
     * setupAdmob must have run first.
     */
    public void pauseAds()
    {
        if (bannerAdView != null)
            bannerAdView.pause();
        rewardedVideoAd.pause(activity);
    }
    /**
     * Requires setupStartApp to have run, since startAppRewardedAd is used without a null check.
     */
    public void pauseStartApp()
    {
        startAppRewardedAd.onPause();
    }
    public void resumeRewardedVideo()
    {
        rewardedVideoAd.resume(activity);
    }
    /**
     * Resumes the StartApp rewarded ad here, but the AdMob rewarded video is resumed separately
     * through resumeRewardedVideo.
     */
    public void resumeAds()
    {
        if (bannerAdView != null)
            bannerAdView.resume();
        if (startAppRewardedAd != null)
            startAppRewardedAd.onResume();
    }
    public void destroyAds()
    {
        if (bannerAdView != null)
            bannerAdView.destroy();
        rewardedVideoAd.destroy(activity);
    }

    /**
     * The view change is posted to the UI thread because this is called from ad SDK callbacks; any
     * exception from posting is swallowed.
     */
    public void hideAdmobBanner()
    {
        if (bannerAdView != null)
        {
            try
            {
                activity.runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                        bannerAdView.setEnabled(false);
                        bannerAdView.setVisibility(View.GONE);
                    }
                });
            }
            catch (Exception e) {}
            logMessage("hideAdmobBanner", 1);
        }
    }
    /**
     * adTurn is advanced before the check: starting from 0, the first call makes it 1 and tries
     * AdMob first, the second makes it 2, resets it to 0 and tries StartApp first, and so on
     * alternately.
     */
    public void showNextInterstitial()
    {
        adTurn++;
        if (adTurn >= 2) {adTurn = 0;}

        try
        {
            activity.runOnUiThread(new Runnable()
            {
                public void run()
                {
                    if (adTurn == 0)
                    {
                        if (startAppInterstitialLoaded)
                        {
                            showStartAppInterstitial();
                        }
                        else if (isInterstitialReady())
                        {
                            showInterstitial();
                        }
                        // A new StartApp interstitial is requested whether or not one was shown.
                        loadStartAppInterstitial();
                    }
                    else if (adTurn == 1)
                    {
                        if (isInterstitialReady())
                        {
                            showInterstitial();
                        }
                        else if (startAppInterstitialLoaded)
                        {
                            showStartAppInterstitial();
                        }
                        // Harmless if an ad is still loaded or loading, since loadInterstitial
                        // then does nothing.
                        loadInterstitial();
                    }
                }
            });
        }
        catch (Exception e) {}
    }

    //ADMOB : rewarded video async
    public void showRewardedVideo()
    {
        rewardTurn = 0;
        logMessage("rewardedAdTurn " + rewardTurn, 0);
        // Posted before the block below, so on the UI thread the availability check runs first and
        // rewardedShowable is fresh when the show block reads it.
        refreshRewardedAvailability();
        try
        {
            activity.runOnUiThread(new Runnable()
            {
                public void run()
                {
                    if (rewardTurn == 0)
                    {
                        RandomUtil.getInstance().log("REWARDED admob ");
                        if (rewardedShowable)
                            rewardedVideoAd.show();
                    }
                }
            });
        }
        catch (Exception e) {}
    }
    /**
     * Both flags are cleared first, so they stay false when rewardedVideoAd is null or has no
     * loaded video.
     */
    public boolean refreshRewardedAvailability()
    {
        try
        {
            activity.runOnUiThread(new Runnable()
            {
                public void run()
                {
                    rewardedLoaded = false;
                    rewardedShowable = false;
                    if (rewardedVideoAd != null)
                    {
                        if (rewardedVideoAd.isLoaded())
                        {
                            rewardedLoaded = true;
                            rewardedShowable = true;
                            RandomUtil.getInstance().log("REWARDED admob available");
                        }
                        else
                        {
                            RandomUtil.getInstance().log("REWARDED admob NOT available");
                        }
                    }
                }
            });
        }
        catch (Exception e) {}
        // Returns rewardedLoaded as it stands when runOnUiThread returns; when called on the UI
        // thread the block has already run by then.
        return rewardedLoaded;
    }
    /**
     * Empty hook reached from both the AdMob onRewarded callback and the StartApp video-completed
     * callback.
     */
    public void onRewardCompleted()
    {
    }
    private void logMessage(CharSequence text, int duration){}
}
