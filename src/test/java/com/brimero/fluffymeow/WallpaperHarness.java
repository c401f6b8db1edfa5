package com.brimero.fluffymeow;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.media.SoundPool;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Does the host's part for the tests: fresh app state, the wallpaper engine as Android drives it. */
class WallpaperHarness {

    static final int WIDTH = 480, HEIGHT = 800;

    WallpaperService.Engine engine;

    /** The singletons live as long as the test JVM: every test starts from new ones. */
    static void resetApp() throws Exception {
        for (Class<?> c : new Class<?>[] {GameResources.class, GameAssets.class, WallpaperSettings.class, StatusManager.class,
                MenuButtons.class, SoundPlayer.class, RandomUtil.class}) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        StatusManager.awakeTimer = 0;
        LiveWallpaper.touchAction = "";
        AdManager.adTurn = 0;
        Settings.consentStatus = ConsentStatus.UNKNOWN;
        MobileAds.makeAdsAvailableForTest(false);
        StartAppSDK.makeAdsAvailableForTest(false);
        ConsentInformation.answerForTest(true, null);
        // The device's decoder: every sound lasts half a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /** The prefs the wallpaper loads its settings from. */
    static SharedPreferences savedSettings() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getString(R.string.app_package), 0);
    }

    /** Quiet defaults, so that only the job under test moves the cat. */
    static SharedPreferences.Editor quietSettings() {
        return savedSettings().edit().putBoolean("mIdleActions", false).putInt("mSleepingMode", 2);
    }

    WallpaperHarness start() {
        engine = Robolectric.setupService(LiveWallpaper.class).onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, WIDTH, HEIGHT);
        engine.onVisibilityChanged(true);
        return this;
    }

    void frames(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    void touch(int action, float x, float y) {
        engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** A finger held on (x, y) for the given time, one move per frame. */
    void stroke(float x, float y, long millis) {
        for (long t = 0; t < millis; t += LiveWallpaper.FRAME_MILLIS) {
            touch(MotionEvent.ACTION_MOVE, x, y);
            frames(LiveWallpaper.FRAME_MILLIS);
        }
    }

    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    static int status() {
        return StatusManager.getInstance().getStatus();
    }

    static boolean played(int rawId) throws Exception {
        return shadowOf((SoundPool) field(SoundPlayer.getInstance(), "soundPool")).wasResourcePlayed(rawId);
    }

    static boolean logged(String line) {
        return ShadowLog.getLogsForTag("stubs").stream().anyMatch(item -> item.msg.startsWith(line));
    }

    static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
