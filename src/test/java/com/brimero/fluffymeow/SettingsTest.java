package com.brimero.fluffymeow;

import static com.brimero.fluffymeow.WallpaperHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.view.View;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        resetApp();
    }

    static ActivityController<Settings> open() {
        return Robolectric.buildActivity(Settings.class).setup();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void opensWithTheSavedChoices() {
        savedSettings().edit().putBoolean("itemsAvailable1", true).putInt("curSong", 1).commit();
        Settings screen = open().visible().get();
        assertNotNull(screen.findViewById(R.id.adView));
        assertTrue(screen.getListView().getHeight() > 0);
        assertTrue(screen.getListView().getChildCount() > 0);
        assertTrue(screen.luckyHatPref.isUnlocked());
        assertFalse(screen.crownPref.isUnlocked());
        assertTrue(((CheckBoxPreference) screen.findPreference("cbp_shuffle")).isChecked());
        assertEquals("1", ((ListPreference) screen.findPreference("lp_song_list")).getValue());
    }

    @Test
    public void plainPreferencesReachTheWallpaperAndAreSavedOnLeaving() {
        ActivityController<Settings> controller = open();
        controller.get().getPreferenceManager().getSharedPreferences().edit()
                .putString("lp_sleepmode", "2").putBoolean("cb_tap_actions", false).putString("lp_song_list", "-1").commit();
        WallpaperSettings settings = WallpaperSettings.getInstance();
        assertEquals(2, settings.sleepingMode);
        assertFalse(settings.tapActionsEnabled);
        assertEquals(-1, settings.currentSong);
        controller.pause();
        assertEquals(2, savedSettings().getInt("mSleepingMode", 0));
        assertEquals(-1, savedSettings().getInt("curSong", 0));
    }

    @Test
    public void anUnlockedItemIsChosenAndALockedOneOffersTheVideo() {
        savedSettings().edit().putBoolean("itemsAvailable1", true).commit();
        Settings screen = open().get();
        screen.luckyHatPref.performClick(screen.getPreferenceScreen());
        assertEquals(1, WallpaperSettings.getInstance().hat);
        assertTrue(screen.luckyHatPref.isChecked());
        assertFalse(screen.watchVideoDialog.isShowing());

        screen.crownPref.performClick(screen.getPreferenceScreen());
        assertEquals(1, WallpaperSettings.getInstance().hat);
        assertFalse(screen.crownPref.isChecked());
        assertTrue(screen.watchVideoDialog.isShowing());

        // The hat is worn off by clicking it again.
        screen.luckyHatPref.performClick(screen.getPreferenceScreen());
        assertEquals(-1, WallpaperSettings.getInstance().hat);
    }

    @Test
    public void theDefaultBackgroundStaysSelectableWhileLocked() {
        Settings screen = open().get();
        WallpaperSettings.getInstance().background = 3;
        screen.bgDefaultPref.performClick(screen.getPreferenceScreen());
        assertEquals(0, WallpaperSettings.getInstance().background);
        assertFalse(screen.watchVideoDialog.isShowing());
        screen.bgPinkPref.performClick(screen.getPreferenceScreen());
        assertEquals(0, WallpaperSettings.getInstance().background);
        assertTrue(screen.watchVideoDialog.isShowing());
    }

    @Test
    public void aWatchedVideoUnlocksTheLastClickedItem() {
        MobileAds.makeAdsAvailableForTest(true);
        Settings screen = open().get();
        screen.googlesPref.performClick(screen.getPreferenceScreen());
        screen.watchVideoDialog.findViewById(R.id.watch_wideo_step1_ok).performClick();
        assertFalse(screen.watchVideoDialog.isShowing());
        assertTrue(WallpaperSettings.getInstance().itemsAvailable[4]);
        assertTrue(screen.googlesPref.isUnlocked());
        assertTrue(savedSettings().getBoolean("itemsAvailable4", false));
    }

    @Test
    public void noVideoNoUnlock() {
        Settings screen = open().get();
        screen.googlesPref.performClick(screen.getPreferenceScreen());
        screen.watchVideoDialog.findViewById(R.id.watch_wideo_step1_ok).performClick();
        assertFalse(WallpaperSettings.getInstance().itemsAvailable[4]);
        assertFalse(screen.googlesPref.isUnlocked());
        assertFalse(logged("RewardedVideoAd.show"));

        screen.googlesPref.performClick(screen.getPreferenceScreen());
        screen.watchVideoDialog.findViewById(R.id.watch_wideo_step1_cancel).performClick();
        assertFalse(screen.watchVideoDialog.isShowing());
    }

    @Test
    public void theInteractionInfoOpensAndCloses() {
        Settings screen = open().get();
        screen.findPreference("pref_interactiion_info").performClick(screen.getPreferenceScreen());
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        info.findViewById(R.id.interact_info_exit).performClick();
        assertFalse(info.isShowing());
    }

    @Test
    public void shareOffersTheStoreLink() {
        Settings screen = open().get();
        screen.findPreference("cbp_share").performClick(screen.getPreferenceScreen());
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.brimero.fluffymeow",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void consentEntryShowsTheFormWhereConsentIsRequired() {
        Settings screen = open().get();
        screen.findPreference("ps_gdpr").performClick(screen.getPreferenceScreen());
        assertTrue(logged("ConsentForm.show"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        ConsentInformation.answerForTest(false, null);
        assertNull(open().get().findPreference("ps_gdpr"));
    }

    @Test
    public void nonPersonalisedConsentAsksForNonPersonalisedAds() {
        ConsentInformation.answerForTest(true, ConsentStatus.NON_PERSONALIZED);
        open();
        assertTrue(logged("AdView.loadAd extras=Bundle[{npa=1}]"));
        assertTrue(logged("InterstitialAd.loadAd failed extras=Bundle[{npa=1}]"));
    }

    @Test
    public void thePromoEntryGoesWhenThatAppIsInstalled() {
        assertNotNull(open().get().findPreference("pref_main_ad"));
        PackageInfo other = new PackageInfo();
        other.packageName = "com.brimero.wildstripes";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(other);
        assertNull(open().get().findPreference("pref_main_ad"));
    }

    @Test
    public void backFlagsTheWallpaperRedirectsAndShowsAnInterstitial() {
        MobileAds.makeAdsAvailableForTest(true);
        Settings screen = open().get();
        screen.onBackPressed();
        assertTrue(GameResources.getInstance().backFromSettings);
        assertEquals(AppRedirection.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(logged("InterstitialAd.show"));
        assertEquals(View.GONE, screen.findViewById(R.id.adView).getVisibility());
        assertTrue(screen.isFinishing());

        AppRedirection redirection = Robolectric.buildActivity(AppRedirection.class).setup().get();
        assertTrue(nextStarted().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(redirection.isFinishing());
    }

    @Test
    public void interstitialsAlternateAndFallBack() {
        StartAppSDK.makeAdsAvailableForTest(true);
        open().get().onBackPressed();
        // AdMob's turn, but it has none: StartApp stands in.
        assertTrue(logged("StartAppAd.showAd AUTOMATIC"));
        assertFalse(logged("InterstitialAd.show"));

        MobileAds.makeAdsAvailableForTest(true);
        StartAppSDK.makeAdsAvailableForTest(false);
        open().get().onBackPressed();
        // StartApp's turn; its ad was reloaded and failed, so AdMob stands in.
        assertTrue(logged("InterstitialAd.show"));
    }

    @Test
    public void adsFollowTheScreensLife() {
        ActivityController<Settings> controller = open();
        assertTrue(logged("AdView.loadAd"));
        controller.pause();
        assertTrue(logged("AdView.pause") && logged("RewardedVideoAd.pause") && logged("StartAppAd.onPause"));
        controller.resume();
        assertTrue(logged("AdView.resume") && logged("RewardedVideoAd.resume") && logged("StartAppAd.onResume"));
        controller.pause().stop().destroy();
        assertTrue(logged("AdView.destroy") && logged("RewardedVideoAd.destroy"));
    }
}
