/*
 * Process-wide singleton holding the wallpaper's user options with defaults. load reads each
 * option from SharedPreferences, falling back to the field's current value when a key is missing.
 * save writes them all back and commits. The key strings are the stored format, so renaming one in
 * either method loses the saved value.
 */
package com.brimero.fluffymeow;

import android.content.SharedPreferences;

public class WallpaperSettings {

	private static WallpaperSettings instance;

	private WallpaperSettings() {
	}

	/**
	 * synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized WallpaperSettings getInstance() {
		if (instance == null) {
			instance = new WallpaperSettings();
		}
		return instance;
	}

	/**
	 * MenuButtons compares this with GameResources.versionCode and pulses the settings icon and
	 * shows the indicator while they differ.
	 */
	int appVersion = 1;
	int buttonPlacement = 60;
	int settingIcon = 0;
	boolean settingsButtonTransparent = false;
	boolean touchEnabled = true;
	boolean soundEnabled = true;
	int background = 0;
	int sleepingMode = 1;
	int awakeTime = 15;
	/**
	 * -1 means none. Accessories indexes its three-slot arrays with these, so stored values need
	 * to stay within -1 to 2.
	 */
	int hat = -1, glasses = -1;
	int eye = 0;
	int settingsTapCount = 0;
	/**
	 * DustMotes moves and shows motes only while this equals GameResources.mode4.
	 */
	int floatingParticles = 5;
	boolean idleActionsEnabled = true;
	boolean tapActionsEnabled = true;
	int idleActionsIntensity = 10;

	/**
	 * Stored under keys itemsAvailable0 to itemsAvailable14. Unlike the other fields, a missing
	 * key loads as false rather than keeping the current value.
	 */
	boolean[] itemsAvailable = new boolean[15];

	/**
	 * CatAnimator handles songs 0 to 2, and MenuButtons hides the song button at -1.
	 */
	int currentSong = 0;
	boolean shuffle = true;

	public void load(SharedPreferences pref) {
		// retrieve settings data
		touchEnabled = pref.getBoolean("mTouch", touchEnabled);
		soundEnabled = pref.getBoolean("mSound", soundEnabled);
		sleepingMode = pref.getInt("mSleepingMode", sleepingMode);
		awakeTime = pref.getInt("mAwakeTime", awakeTime);
		appVersion = pref.getInt("mCurAppVersion", appVersion);
		buttonPlacement = pref.getInt("mButtonPlacement", buttonPlacement);
		settingsButtonTransparent = pref.getBoolean(
				"mSettingsButtonTransparent", settingsButtonTransparent);
		background = pref.getInt("mCurBackground", background);
		hat = pref.getInt("mCurHat", hat);
		glasses = pref.getInt("mCurGlasses", glasses);
		eye = pref.getInt("mCurEye", eye);
		floatingParticles = pref.getInt("mfloatingParticles",
				floatingParticles);
		settingIcon = pref.getInt("mCurrSettingIcon", settingIcon);
		idleActionsEnabled = pref.getBoolean("mIdleActions",
				idleActionsEnabled);
		idleActionsIntensity = pref.getInt("mIdleActionsIntensity",
				idleActionsIntensity);
		tapActionsEnabled = pref.getBoolean("mTapActions", tapActionsEnabled);
		currentSong = pref.getInt("curSong", currentSong);
		shuffle = pref.getBoolean("mShuffle", shuffle);

		for (int i = 0; i < itemsAvailable.length; i++) {
			itemsAvailable[i] = pref.getBoolean("itemsAvailable" + i, false);
		}
	}

	public void save(SharedPreferences pref) {
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("mTouch", touchEnabled);
		editor.putBoolean("mSound", soundEnabled);
		editor.putInt("mSleepingMode", sleepingMode);
		editor.putInt("mAwakeTime", awakeTime);
		editor.putInt("mCurAppVersion", appVersion);
		editor.putInt("mButtonPlacement", buttonPlacement);
		editor.putBoolean("mSettingsButtonTransparent",
				settingsButtonTransparent);
		editor.putInt("mCurBackground", background);
		editor.putInt("mCurHat", hat);
		editor.putInt("mCurGlasses", glasses);
		editor.putInt("mCurEye", eye);
		editor.putInt("mfloatingParticles", floatingParticles);
		editor.putInt("mCurrSettingIcon", settingIcon);
		editor.putBoolean("mIdleActions", idleActionsEnabled);
		editor.putInt("mIdleActionsIntensity", idleActionsIntensity);
		editor.putBoolean("mTapActions", tapActionsEnabled);
		editor.putInt("curSong", currentSong);
		editor.putBoolean("mShuffle", shuffle);
		for (int i = 0; i < itemsAvailable.length; i++) {
			editor.putBoolean("itemsAvailable" + i, itemsAvailable[i]);
		}
		// commit writes synchronously on the calling thread, and its boolean result is not
		// checked.
		editor.commit();
	}
}
