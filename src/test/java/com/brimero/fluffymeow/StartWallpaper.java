/*
 * Runs the app once from start to finish under Robolectric. It resets the singletons, starts the
 * engine through WallpaperHarness, and alternates touches with spans of idled main-looper time,
 * printing the state after each step through say. Then it opens Settings, clicks the locked crown
 * with both ad networks switched off by resetApp, and returns to the wallpaper. There are no
 * assertions, so the test fails only when a step throws.
 */
package com.brimero.fluffymeow;

import static com.brimero.fluffymeow.WallpaperHarness.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command (README): Robolectric stands for Android. It does the host's part only (starts
 * the wallpaper, touches it, lets time pass, opens the settings screen) and prints what the app did.
 */
@RunWith(RobolectricTestRunner.class)
public class StartWallpaper {

    /**
     * Reads status, song, hat and particles again on each call, so each line shows the state just
     * after the step before it.
     */
    static void say(String what) {
        System.out.println("[wallpaper] " + what + " | status " + status() + ", song " + WallpaperSettings.getInstance().currentSong
                + ", hat " + WallpaperSettings.getInstance().hat + ", particles " + WallpaperSettings.getInstance().floatingParticles);
    }

    @Test
    public void run() throws Exception {
        resetApp();
        quietSettings().commit(); // no idle actions or sleep, so only the touches below move the cat
        WallpaperHarness wallpaper = new WallpaperHarness().start();
        // Idles the main looper for 1000 ms of fake time, which runs every task the engine
        // scheduled within that span.
        wallpaper.frames(1000);
        say("started " + WIDTH + "x" + HEIGHT + ", " + GameResources.getInstance().textureRegions.size()
                + " texture regions, background " + WallpaperSettings.getInstance().background + " shown: "
                + GameAssets.getInstance().tiles[WallpaperSettings.getInstance().background].isVisible());

        // Sends one ACTION_MOVE per LiveWallpaper.FRAME_MILLIS and advances one frame after each,
        // for 2000 ms in total.
        wallpaper.stroke(300, 450, 2000);
        say("stroked the cat for 2 s: purring " + played(R.raw.purr_01));
        wallpaper.frames(3000);
        say("stopped stroking");

        // The down and the up come with no time between them, so this counts as a tap rather than
        // a stroke.
        wallpaper.tap(300, 450);
        wallpaper.frames(40);
        say("tapped the cat");
        wallpaper.frames(3500);
        say("tap action over");

        // On the 480x800 surface this lands at (420, 80), near the top-right corner.
        wallpaper.touch(MotionEvent.ACTION_DOWN, WIDTH - 60, 80);
        wallpaper.frames(500);
        say("song button tapped: song playing " + (played(R.raw.song_cutie) || played(R.raw.song_ducky) || played(R.raw.song_meow)));
        wallpaper.frames(7000);
        say("song over");

        wallpaper.touch(MotionEvent.ACTION_DOWN, 20, 80);
        wallpaper.frames(200);
        // If the tap started no activity, opened is null and the next line throws, which fails the
        // test.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        say("settings icon tapped: opened " + opened.getComponent().getShortClassName());

        // Hides the wallpaper before building Settings, the same order Android follows when
        // another screen covers it.
        wallpaper.engine.onVisibilityChanged(false);
        ActivityController<Settings> controller = Robolectric.buildActivity(Settings.class).setup();
        Settings screen = controller.get();
        say("settings screen shows " + screen.getPreferenceScreen().getPreferenceCount() + " entries, lucky hat unlocked: "
                + screen.luckyHatPref.isUnlocked());
        screen.crownPref.performClick(screen.getPreferenceScreen());
        say("locked crown clicked: watch-video dialog showing " + screen.watchVideoDialog.isShowing());
        // Asks for a video while MobileAds and StartAppSDK both report no ads, so every load
        // fails.
        screen.watchVideoDialog.findViewById(R.id.watch_wideo_step1_ok).performClick();
        say("video asked for: crown unlocked " + screen.crownPref.isUnlocked() + " (no ad network here)");
        // Writes the value straight into the preferences, without going through the list UI.
        screen.getPreferenceManager().getSharedPreferences().edit().putString("lpkey_floating_particles", "4").commit();
        screen.onBackPressed();
        // Takes the activity through the rest of its lifecycle, so its pause and destroy code
        // runs.
        controller.pause().stop().destroy();

        wallpaper.engine.onVisibilityChanged(true);
        wallpaper.frames(100);
        say("back on the home screen: banner playing, dust motes shown "
                + GameAssets.getInstance().dustMotes.motes[0].sprite.isVisible());
        wallpaper.frames(3000);
        say("banner over");
        // Prints every message the stubs logged under the tag "stubs" during the run.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("stubs"))
            System.out.println("[stand-in] " + item.msg);
        wallpaper.engine.onDestroy();
    }
}
