/*
 * Builds the wallpaper settings screen from an XML preference resource and keeps the shared
 * WallpaperSettings object in step with it along two paths. Ordinary keys arrive through
 * onSharedPreferenceChanged. The fifteen cosmetic checkboxes are driven by click handlers that
 * treat hats, glasses, eyes and backgrounds as exclusive groups. Each cosmetic click records a
 * fixed index in selectedItem, and a completed rewarded video unlocks that index in
 * itemsAvailable, saves it and re-applies unlock states to every checkbox. onCreate assigns every
 * checkbox field and dialog that later callbacks use, and onPause saves the state and asks sprites
 * and menu buttons to rebuild from it.
 */
package com.brimero.fluffymeow;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.google.ads.consent.ConsentStatus;

import java.util.Random;

/**
 * Preference screen for the wallpaper. It mirrors each change into the WallpaperSettings singleton and
 * gates cosmetic items behind a rewarded video. Chosen items and unlock flags are saved to the
 * prefs file named by R.string.app_package, not the one the preference screen binds to.
 */
public class Settings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    private ConsentManager consentHelper;

    private WallpaperSettings wallpaperPrefs;
    private RandomUtil utils;
    private Random random;
    private GameResources resources;
    private StatusManager statusManager;

    private AdManager adManager;

    /**
     * Read only in onCreate. When false, the ps_gdpr entry is removed from the screen; when true,
     * clicking it opens the consent form.
     */
    public static boolean gdprRequired = false;
    public static ConsentStatus consentStatus = ConsentStatus.UNKNOWN;


    /**
     * Assigned in onCreate by findPreference. refreshCheckboxes and the select methods dereference
     * these fields, so neither may run before onCreate has filled them.
     */
    DisabledAppearanceCheckboxPreference yellowHatPref;
    DisabledAppearanceCheckboxPreference luckyHatPref;
    DisabledAppearanceCheckboxPreference crownPref;
    DisabledAppearanceCheckboxPreference classicGlassesPref;
    DisabledAppearanceCheckboxPreference googlesPref;
    DisabledAppearanceCheckboxPreference shadesPref;
    DisabledAppearanceCheckboxPreference eyesDefaultPref;
    DisabledAppearanceCheckboxPreference eyesBluePref;
    DisabledAppearanceCheckboxPreference eyesGreenPref;
    DisabledAppearanceCheckboxPreference eyesTurquoisePref;
    DisabledAppearanceCheckboxPreference bgDefaultPref;
    DisabledAppearanceCheckboxPreference bgBluePref;
    DisabledAppearanceCheckboxPreference bgGrayPref;
    DisabledAppearanceCheckboxPreference bgLemonPref;
    DisabledAppearanceCheckboxPreference bgPinkPref;


    Dialog watchVideoDialog;
    Dialog noAdDialog;

    /**
     * Takes the process-wide singletons at construction, before any lifecycle callback, so
     * onCreate, onPause and onResume can use them directly.
     */
    public Settings(){
        wallpaperPrefs = WallpaperSettings.getInstance();
        utils = RandomUtil.getInstance();
        random = new Random();
        resources = GameResources.getInstance();
        statusManager = StatusManager.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logEvent("ONCREATE", 0);
        // The theme is set before super.onCreate so that it applies when the activity's window and
        // views are created.
        setTheme(android.R.style.Theme_Black);
        super.onCreate(savedInstanceState);
        // The store name must be set before addPreferencesFromResource, so the inflated
        // preferences and the listener registered below both read and write the pref_file store.
        getPreferenceManager().setSharedPreferencesName(getString(R.string.pref_file));
        addPreferencesFromResource(R.xml.wallpaper_settings);

        consentHelper = new ConsentManager(this);

        // The reward callback reads selectedItem when the reward completes, so it unlocks the last
        // cosmetic item the user clicked. The flag is saved to the app_package prefs at once
        // rather than waiting for onPause. refreshCheckboxes then redraws the lock states.
        adManager = new AdManager(this){
            @Override
            public void onRewardCompleted(){
                logEvent("rewardedVideoWatched .. Unblocking Item"+selectedItem, 0);
                wallpaperPrefs.itemsAvailable[selectedItem] = true;
                wallpaperPrefs.save(getSharedPreferences(getString(R.string.app_package), 0));
                refreshCheckboxes();
            }
        };
        adManager.initStartApp();

        setContentView(R.layout.main);
        // Registered after the preferences are inflated and unregistered in onDestroy, so the
        // listener's lifetime matches the activity's.
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

        adManager.initAdmob();

        Preference gdpr = findPreference("ps_gdpr");
        if(gdprRequired){
            // Returning true marks the click as handled, so the preference does nothing further.
            gdpr.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preferenceScreen) {
                    consentHelper.loadConsentForm();
                    return true;
                }
            });

        }else{
            try{
                // Any exception from removing the entry is ignored, so screen setup continues
                // either way.
                getPreferenceScreen().removePreference(gdpr);
            }
            catch(Exception e){}
        }

        // Loads the saved selections and unlock flags before anything reads them. The shuffle and
        // song widgets at the end of onCreate, and refreshCheckboxes in onResume, all depend on
        // this load.
        wallpaperPrefs.load(getSharedPreferences(getString(R.string.app_package), 0));


        Preference mainapp = findPreference("pref_main_ad");
        // The promotional entry is hidden when the named package is already on the device, as
        // reported by isPackageInstalled.
        if(isPackageInstalled("com.brimero.wildstripes", this)) {
            try{
                getPreferenceScreen().removePreference(mainapp);
            }
            catch(Exception e){}
        }

        Preference share = findPreference("cbp_share");
        share.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preferenceScreen) {
                shareApp();
                return true;
            }
        });



        if(true) {
            // First step of the unlock flow. OK dismisses the dialog and starts the rewarded
            // video; cancel only dismisses it.
            watchVideoDialog = new Dialog(this);
            watchVideoDialog.setContentView(R.layout.layout_watch_video_step_1);
            watchVideoDialog.setCancelable(true);
            WindowManager.LayoutParams lp = watchVideoDialog.getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            watchVideoDialog.getWindow().setAttributes(lp);

            watchVideoDialog.findViewById(R.id.watch_wideo_step1_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    watchVideoDialog.dismiss();
                }
            });
            watchVideoDialog.findViewById(R.id.watch_wideo_step1_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    watchVideoDialog.dismiss();
                    // Dismissing before showing the video keeps the dialog from sitting over the
                    // ad. The unlock itself happens later, in onRewardCompleted.
                    adManager.showRewardedVideo();
                }
            });


            noAdDialog = new Dialog(this);
            noAdDialog.setContentView(R.layout.layout_no_ad_available);
            noAdDialog.setCancelable(true);
            // Reuses the LayoutParams read from watchVideoDialog's window, so both dialogs are
            // full width with wrapped height.
            noAdDialog.getWindow().setAttributes(lp);

            noAdDialog.findViewById(R.id.button_no_ads_available_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noAdDialog.dismiss();
                }
            });


            // Each cosmetic handler runs its group's select method and then stores its fixed
            // index. Indices 0 to 2 are hats, 3 to 5 glasses, 6 to 9 eyes and 10 to 14
            // backgrounds, the same layout refreshCheckboxes uses. The index is written after the
            // select method may have shown the video dialog, but the video only starts from that
            // dialog's OK button, so selectedItem is set by then.
            yellowHatPref = (DisabledAppearanceCheckboxPreference) findPreference("cbp_yellow_hat");
            yellowHatPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preferenceScreen) {
                    selectHat(yellowHatPref);
                    onSelectionChanged();
                    selectedItem = 0;
                    return true;
                }
            });

            luckyHatPref = (DisabledAppearanceCheckboxPreference) findPreference("cbp_lucky_hat");
            luckyHatPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preferenceScreen) {
                    selectHat(luckyHatPref);
                    onSelectionChanged();
                    selectedItem = 1;
                    return true;
                }
            });

            crownPref = (DisabledAppearanceCheckboxPreference) findPreference("cbp_crown");
            crownPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preferenceScreen) {
                    selectHat(crownPref);
                    onSelectionChanged();
                    selectedItem = 2;
                    return true;
                }
            });

            classicGlassesPref = (DisabledAppearanceCheckboxPreference) findPreference("cbp_glasses_clasic");
            classicGlassesPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preferenceScreen) {
                    selectGlasses(classicGlassesPref);
                    onSelectionChanged();
                    selectedItem = 3;
                    return true;
                }
            });

            googlesPref = (DisabledAppearanceCheckboxPreference) findPreference("cbp_glasses_googles");
            googlesPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preferenceScreen) {
                    selectGlasses(googlesPref);
                    onSelectionChanged();
                    selectedItem = 4;
                    return true;
                }
            });

            shadesPref = (DisabledAppearanceCheckboxPreference) findPreference("cbp_glasses_shades");
            shadesPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preferenceScreen) {
                    selectGlasses(shadesPref);
                    onSelectionChanged();
                    selectedItem = 5;
                    return true;
                }
            });

            eyesDefaultPref = (DisabledAppearanceCheckboxPreference) findPreference("cbp_eyes_default");
            eyesDefaultPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preferenceScreen) {
                    selectEyes(eyesDefaultPref);
                    onSelectionChanged();
                    selectedItem = 6;
                    return true;
                }
            });

            eyesBluePref = (DisabledAppearanceCheckboxPreference) findPreference("cbp_eyes_blue");
            eyesBluePref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preferenceScreen) {
                    selectEyes(eyesBluePref);
                    onSelectionChanged();
                    selectedItem = 7;
                    return true;
                }
            });

            eyesGreenPref = (DisabledAppearanceCheckboxPreference) findPreference("cbp_eyes_green");
            eyesGreenPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preferenceScreen) {
                    selectEyes(eyesGreenPref);
                    onSelectionChanged();
                    selectedItem = 8;
                    return true;
                }
            });

            eyesTurquoisePref = (DisabledAppearanceCheckboxPreference) findPreference("cbp_eyes_turquoise");
            eyesTurquoisePref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preferenceScreen) {
                    selectEyes(eyesTurquoisePref);
                    onSelectionChanged();
                    selectedItem = 9;
                    return true;
                }
            });


            // Index 10 is recorded like the others. However, refreshCheckboxes derives the default
            // background's unlock state from indices 11 to 14, and selectBackground lets this item
            // through even while it is locked.
            bgDefaultPref = (DisabledAppearanceCheckboxPreference) findPreference("cbp_bg_default");
            bgDefaultPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preferenceScreen) {
                    selectBackground(bgDefaultPref);
                    onSelectionChanged();
                    selectedItem = 10;
                    return true;
                }
            });

            bgBluePref = (DisabledAppearanceCheckboxPreference) findPreference("cbp_bg_blue");
            bgBluePref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preferenceScreen) {
                    selectBackground(bgBluePref);
                    onSelectionChanged();
                    selectedItem = 11;
                    return true;
                }
            });

            bgGrayPref = (DisabledAppearanceCheckboxPreference) findPreference("cbp_bg_gray");
            bgGrayPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preferenceScreen) {
                    selectBackground(bgGrayPref);
                    onSelectionChanged();
                    selectedItem = 12;
                    return true;
                }
            });

            bgLemonPref = (DisabledAppearanceCheckboxPreference) findPreference("cbp_bg_lemon");
            bgLemonPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preferenceScreen) {
                    selectBackground(bgLemonPref);
                    onSelectionChanged();
                    selectedItem = 13;
                    return true;
                }
            });

            bgPinkPref = (DisabledAppearanceCheckboxPreference) findPreference("cbp_bg_pink");
            bgPinkPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preferenceScreen) {
                    selectBackground(bgPinkPref);
                    onSelectionChanged();
                    selectedItem = 14;
                    return true;
                }
            });
        }

        Preference infoview = findPreference("pref_interactiion_info");
        infoview.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preferenceScreen) {

                // A new info dialog is built on every click and dismissed by its exit button.
                // Nothing keeps a reference to it between clicks.
                final Dialog dialog = new Dialog(Settings.this);

                dialog.setContentView(R.layout.layout_interact_info);
                dialog.setTitle("Info about how to interact");
                dialog.setCancelable(true);
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setAttributes(lp);

                Button exit = dialog.findViewById(R.id.interact_info_exit);
                exit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
                return true;
            }
        });


        CheckBoxPreference shuffle = (CheckBoxPreference) findPreference("cbp_shuffle");
        // Seeded from the loaded WallpaperSettings rather than from the screen's own store, so the
        // box shows the value that was last saved to the app_package prefs.
        shuffle.setChecked(wallpaperPrefs.shuffle);

        ListPreference songlist = (ListPreference) findPreference("lp_song_list");
        // The list's entry index is currentSong plus one. For example, currentSong -1 selects
        // entry 0 and currentSong 2 selects entry 3.
        songlist.setValueIndex(wallpaperPrefs.currentSong+1);

        // Starts the self-rescheduling poll. onPause removes it with handler.removeCallbacks.
        pollRunnable.run();
    }


    private void onSelectionChanged(){
    }

    @Override
    protected void onPause() {
        // Banner ads are paused before super.onPause and the StartApp SDK after it; the order of
        // the two is kept as written.
        adManager.pauseAds();
        super.onPause();

        adManager.pauseStartApp();

        // Saves before refreshing sprites and menu buttons, so both rebuild from the selections
        // just made on this screen.
        wallpaperPrefs.save(getSharedPreferences(getString(R.string.app_package), 0));
        GameAssets.getInstance().refreshSprites();
        MenuButtons.getInstance().updateButtons();

        // endStatus runs before reset, so the current status is closed out before the manager's
        // state is cleared.
        statusManager.endStatus();
        statusManager.reset();

        handler.removeCallbacks(pollRunnable);
    }

    @Override
    public void onResume() {
        logEvent("ONRESUME", 0);

        // The rewarded video is resumed before super.onResume, and the other ads after it.
        adManager.resumeRewardedVideo();
        super.onResume();

        // Copies the running version code from GameResources into the settings object, so the next
        // save stores it.
        wallpaperPrefs.appVersion = resources.versionCode;

        adManager.resumeAds();


        // Re-applies unlock flags on every resume, since onRewardCompleted may have changed
        // itemsAvailable while the activity was in the background.
        refreshCheckboxes();
    }

    @Override
    protected void onDestroy() {
        logEvent("ONDESTROY", 0);
        adManager.destroyAds();
        // Pairs with the registration in onCreate, so the destroyed activity no longer receives
        // preference changes.
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    /**
     * backFromSettings is flagged and AppRedirection is started before the interstitial. super then
     * finishes this activity.
     */
    public void onBackPressed(){
        resources.backFromSettings = true;
        Intent intent = new Intent(this, AppRedirection.class);
        startActivity(intent);

        adManager.showNextInterstitial();
        super.onBackPressed();
    }

    /**
     * PreferenceActivity consults this for fragment class names passed in launch intents.
     * Returning false refuses every such name, since this screen inflates its preferences
     * directly.
     */
    protected boolean isValidFragment(String fragmentName) {
        return false;
    }

    public boolean showingAd = false;

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {

        if(key.equals("cbp_sound"))
            wallpaperPrefs.soundEnabled = preferences.getBoolean("cbp_sound", true);

        if(key.equals("cb_touch"))
            wallpaperPrefs.touchEnabled = preferences.getBoolean("cb_touch", true);

        if(key.equals("lp_sleepmode"))
            wallpaperPrefs.sleepingMode =  Integer.parseInt(preferences.getString("lp_sleepmode", "1"));

        if(key.equals("lp_awaketime"))
            wallpaperPrefs.awakeTime =  Integer.parseInt(preferences.getString("lp_awaketime", "10"));

        if(key.equals("cb_ss_transparent"))
            wallpaperPrefs.settingsButtonTransparent = preferences.getBoolean("cb_ss_transparent", false);

        if(key.equals("lp_buttons"))
            wallpaperPrefs.buttonPlacement = Integer.parseInt(preferences.getString("lp_buttons", "60"));

        if(key.equals("ilp_bg"))
            wallpaperPrefs.background = Integer.parseInt(preferences.getString("ilp_bg", "0"));

        // The -1 default matches the value that selectHat and selectGlasses store when no item in
        // the group is checked.
        if(key.equals("ilp_hats"))
            wallpaperPrefs.hat = Integer.parseInt(preferences.getString("ilp_hats", "-1"));

        if(key.equals("ilp_glasses"))
            wallpaperPrefs.glasses = Integer.parseInt(preferences.getString("ilp_glasses", "-1"));

        if(key.equals("ilp_eyes"))
            wallpaperPrefs.eye = Integer.parseInt(preferences.getString("ilp_eyes", "0"));

        if(key.equals("lpkey_floating_particles"))
            wallpaperPrefs.floatingParticles = Integer.parseInt(preferences.getString("lpkey_floating_particles", "0"));

        if(key.equals("lp_icontype"))
            wallpaperPrefs.settingIcon = Integer.parseInt(preferences.getString("lp_icontype", "0"));

        if(key.equals("cb_idle_actions"))
            wallpaperPrefs.idleActionsEnabled = preferences.getBoolean("cb_idle_actions", true);

        if(key.equals("lp_idle_intensity"))
            wallpaperPrefs.idleActionsIntensity =  Integer.parseInt(preferences.getString("lp_idle_intensity", "5"));

        if(key.equals("cb_tap_actions"))
            wallpaperPrefs.tapActionsEnabled = preferences.getBoolean("cb_tap_actions", true);

        // Unlike the other fields, this one is re-read on every change whatever the key. The song
        // list's value string, with default "0", therefore overwrites currentSong each time any
        // preference changes.
        wallpaperPrefs.currentSong = Integer.parseInt(preferences.getString("lp_song_list", "0"));

        if(key.equals("cbp_shuffle"))
            wallpaperPrefs.shuffle = preferences.getBoolean("cbp_shuffle", true);
    }

    /**
     * Index into itemsAvailable of the cosmetic checkbox clicked last; onRewardCompleted unlocks
     * this index. It starts at 0, the yellow hat.
     */
    private int selectedItem = 0;

    /**
     * When the hat is locked, only the video dialog is shown and no selection changes. When it is
     * unlocked, the other two hats are cleared and the target's checked state picks the hat.
     * Checked gives 0, 1 or 2 by identity; unchecked gives -1, meaning no hat is worn.
     */
    private void selectHat(DisabledAppearanceCheckboxPreference target){
        if(!target.isUnlocked()){
            watchVideoDialog.show();
        }else {
            if(!target.equals(yellowHatPref))
                yellowHatPref.setChecked(false);
            if(!target.equals(luckyHatPref))
                luckyHatPref.setChecked(false);
            if(!target.equals(crownPref))
                crownPref.setChecked(false);

            if(target.isChecked() && target.equals(yellowHatPref))
                wallpaperPrefs.hat = 0;
            if(target.isChecked() && target.equals(luckyHatPref))
                wallpaperPrefs.hat = 1;
            if(target.isChecked() && target.equals(crownPref))
                wallpaperPrefs.hat = 2;
            // This branch lets a hat be taken off, which leaves the whole group empty.
            if(!target.isChecked())
                wallpaperPrefs.hat = -1;
        }
    }

    /**
     * Follows the same rules as selectHat for the three glasses: locked shows the video dialog,
     * unchecked stores -1, and otherwise the index is 0, 1 or 2.
     */
    private void selectGlasses(DisabledAppearanceCheckboxPreference target){

        if(!target.isUnlocked()){
            watchVideoDialog.show();
        }else {
            if(!target.equals(classicGlassesPref))
                classicGlassesPref.setChecked(false);
            if(!target.equals(googlesPref))
                googlesPref.setChecked(false);
            if(!target.equals(shadesPref))
                shadesPref.setChecked(false);

            if(target.isChecked() && target.equals(classicGlassesPref))
                wallpaperPrefs.glasses = 0;
            if(target.isChecked() && target.equals(googlesPref))
                wallpaperPrefs.glasses = 1;
            if(target.isChecked() && target.equals(shadesPref))
                wallpaperPrefs.glasses = 2;
            if(!target.isChecked())
                wallpaperPrefs.glasses = -1;
        }
    }

    /**
     * Unlike hats and glasses, the target is forced on after the others are cleared. The eyes
     * group therefore always has exactly one selection, and eye is never set to -1 here.
     */
    private void selectEyes(DisabledAppearanceCheckboxPreference target){

        if(!target.isUnlocked()){
            watchVideoDialog.show();
        }else {
            if(!target.equals(eyesDefaultPref))
                eyesDefaultPref.setChecked(false);
            if(!target.equals(eyesBluePref))
                eyesBluePref.setChecked(false);
            if(!target.equals(eyesGreenPref))
                eyesGreenPref.setChecked(false);
            if(!target.equals(eyesTurquoisePref))
                eyesTurquoisePref.setChecked(false);

            target.setChecked(true);


            if(target.isChecked() && target.equals(eyesDefaultPref))
                wallpaperPrefs.eye = 0;
            if(target.isChecked() && target.equals(eyesBluePref))
                wallpaperPrefs.eye = 1;
            if(target.isChecked() && target.equals(eyesGreenPref))
                wallpaperPrefs.eye = 2;
            if(target.isChecked() && target.equals(eyesTurquoisePref))
                wallpaperPrefs.eye = 3;
        }
    }

    private void selectBackground(DisabledAppearanceCheckboxPreference target){
        // The default background skips the lock check, so it can always be chosen as a way back to
        // background 0. For example, with indices 11 to 14 all false, refreshCheckboxes marks the
        // default locked, yet clicking it still clears the others and stores 0.
        if(!target.isUnlocked() && !target.equals(bgDefaultPref)){
            watchVideoDialog.show();
        }else {
            if(!target.equals(bgDefaultPref))
                bgDefaultPref.setChecked(false);
            if(!target.equals(bgBluePref))
                bgBluePref.setChecked(false);
            if(!target.equals(bgGrayPref))
                bgGrayPref.setChecked(false);
            if(!target.equals(bgLemonPref))
                bgLemonPref.setChecked(false);
            if(!target.equals(bgPinkPref))
                bgPinkPref.setChecked(false);

            // As with eyes, the target is forced on, so exactly one background stays selected.
            target.setChecked(true);


            if(target.isChecked() && target.equals(bgDefaultPref))
                wallpaperPrefs.background = 0;
            if(target.isChecked() && target.equals(bgBluePref))
                wallpaperPrefs.background = 1;
            if(target.isChecked() && target.equals(bgGrayPref))
                wallpaperPrefs.background = 2;
            if(target.isChecked() && target.equals(bgLemonPref))
                wallpaperPrefs.background = 3;
            if(target.isChecked() && target.equals(bgPinkPref))
                wallpaperPrefs.background = 4;
        }
    }


    /**
     * Pushes itemsAvailable into each checkbox's unlock state using the same index layout as the
     * click handlers. Indices up to 14 are read, so itemsAvailable needs at least fifteen entries.
     * Index 10 is never read here, because the default background is derived instead.
     */
    private void refreshCheckboxes(){
        yellowHatPref.setUnlocked(wallpaperPrefs.itemsAvailable[0]);
        luckyHatPref.setUnlocked(wallpaperPrefs.itemsAvailable[1]);
        crownPref.setUnlocked(wallpaperPrefs.itemsAvailable[2]);

        classicGlassesPref.setUnlocked(wallpaperPrefs.itemsAvailable[3]);
        googlesPref.setUnlocked(wallpaperPrefs.itemsAvailable[4]);
        shadesPref.setUnlocked(wallpaperPrefs.itemsAvailable[5]);

        eyesDefaultPref.setUnlocked(wallpaperPrefs.itemsAvailable[6]);
        eyesBluePref.setUnlocked(wallpaperPrefs.itemsAvailable[7]);
        eyesGreenPref.setUnlocked(wallpaperPrefs.itemsAvailable[8]);
        eyesTurquoisePref.setUnlocked(wallpaperPrefs.itemsAvailable[9]);

        // The default background counts as unlocked once any other background is
        bgDefaultPref.setUnlocked(wallpaperPrefs.itemsAvailable[11] || wallpaperPrefs.itemsAvailable[12] || wallpaperPrefs.itemsAvailable[13] || wallpaperPrefs.itemsAvailable[14]);
        bgBluePref.setUnlocked(wallpaperPrefs.itemsAvailable[11]);
        bgGrayPref.setUnlocked(wallpaperPrefs.itemsAvailable[12]);
        bgLemonPref.setUnlocked(wallpaperPrefs.itemsAvailable[13]);
        bgPinkPref.setUnlocked(wallpaperPrefs.itemsAvailable[14]);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * pollRunnable runs on that thread.
     */
    private Handler handler = new Handler();
    private int pendingIndex = 0;

    // Reschedules itself every 150 ms until removed in onPause
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 150);
        }
    };

    /**
     * The answer comes from whether getPackageInfo throws: a returned PackageInfo means true, and
     * NameNotFoundException means false.
     */
    private boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Sends a plain-text ACTION_SEND whose text is the store page address built from
     * R.string.app_package. The chooser wrapper makes the user pick a target app each time instead
     * of reusing a default.
     */
    private void shareApp(){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getString(R.string.app_package));
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out my new live wallpaper <3");
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }


    // Logging does nothing in this build
    private void logEvent(CharSequence msg, int duration) {
    }
}
