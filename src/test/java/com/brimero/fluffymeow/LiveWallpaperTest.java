package com.brimero.fluffymeow;

import static com.brimero.fluffymeow.WallpaperHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.PixelFormat;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {

    /** Inside the cat's hit target (region 9 under the cat) and outside both buttons. */
    static final float CAT_X = 300, CAT_Y = 450;

    WallpaperHarness wallpaper = new WallpaperHarness();

    @Before
    public void setUp() throws Exception {
        resetApp();
    }

    @Test
    public void startBuildsTheSceneAndRunsFramesOnlyWhileVisible() throws Exception {
        quietSettings().putInt("mCurHat", 1).commit();
        wallpaper.start();
        GameResources resources = GameResources.getInstance();
        assertEquals(1, WallpaperSettings.getInstance().hat);
        assertEquals(50, resources.textureRegions.size());
        assertEquals(5, resources.secondaryRegions.size());
        assertSame(resources.scene, resources.layerTop.getParent());
        assertSame(resources.scene, GameAssets.getInstance().tiles[4].getParent());
        assertNotNull(MenuButtons.getInstance().settingsIcon);

        wallpaper.frames(100);
        assertTrue(LiveWallpaper.deltaTime > 0);
        wallpaper.engine.onVisibilityChanged(false);
        LiveWallpaper.deltaTime = -1;
        wallpaper.frames(500);
        assertEquals(-1, LiveWallpaper.deltaTime, 0);

        wallpaper.engine.onDestroy();
        assertNull(field(SoundPlayer.getInstance(), "soundPool"));
    }

    @Test
    public void theRegionTableLoaderStartsAfreshAfterClear() throws Exception {
        File zip = File.createTempFile("assets", ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("assets/three.txt"));
            out.write("name = 1 2 3\n".getBytes());
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(zip.getPath());
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
        LevelLoader table = new LevelLoader();
        table.load(context, "three.txt");
        table.clear();
        table.load(context, "three.txt");
        assertEquals(1, table.size());
        assertEquals(3, table.get(0).third);
    }

    @Test
    public void looksFollowTheSavedSettingsAndTheSettingsScreen() throws Exception {
        quietSettings().putInt("mCurBackground", 3).putInt("mCurHat", 2).putInt("mCurGlasses", 1).putInt("mCurEye", 2)
                .putInt("mfloatingParticles", 4).putInt("mCurrSettingIcon", 2).putBoolean("mSettingsButtonTransparent", true)
                .putInt("mButtonPlacement", 160).commit();
        wallpaper.start();
        GameAssets assets = GameAssets.getInstance();
        Cat cat = assets.cat;
        MenuButtons buttons = MenuButtons.getInstance();
        assertTrue(assets.tiles[3].isVisible());
        assertFalse(assets.tiles[0].isVisible());
        org.andengine.c.d.d[] hats = (org.andengine.c.d.d[]) field(cat.accessories, "hats");
        org.andengine.c.d.d[] glasses = (org.andengine.c.d.d[]) field(cat.accessories, "glasses");
        assertTrue(hats[2].isVisible() && !hats[0].isVisible());
        assertSame(cat.face, hats[2].getParent());
        assertSame(cat.hatHolder, hats[0].getParent());
        assertTrue(glasses[1].isVisible() && !glasses[0].isVisible());
        assertSame(cat.face, cat.animator.cat.getParent());
        assertTrue(cat.controller.eyes[2].isVisible() && !cat.controller.eyes[0].isVisible());
        assertTrue(assets.dustMotes.motes[0].sprite.isVisible());
        assertFalse(assets.floatingBubbles.bubbles[0].sprite.isVisible());
        assertEquals(2, buttons.settingsIcon.getCurrentTileIndex());
        assertEquals(0.3f, buttons.settingsIcon.getAlpha(), 0.001);
        assertEquals(160, buttons.settingsIcon.h(), 0);

        // The settings screen changes the particles; leaving it applies them.
        org.robolectric.android.controller.ActivityController<Settings> screen = Robolectric.buildActivity(Settings.class).setup();
        screen.get().getPreferenceManager().getSharedPreferences().edit().putString("lpkey_floating_particles", "5").commit();
        screen.pause();
        assertTrue(assets.floatingBubbles.bubbles[0].sprite.isVisible());
        assertFalse(assets.dustMotes.motes[0].sprite.isVisible());
    }

    @Test
    public void strokingTheCatPurrsUntilTheStrokesStop() throws Exception {
        quietSettings().commit();
        wallpaper.start();
        wallpaper.stroke(CAT_X, CAT_Y, 1800);
        assertEquals(1, status());
        assertTrue(played(R.raw.purr_01));
        assertEquals(2, GameAssets.getInstance().cat.animator.cat.getCurrentTileIndex());

        wallpaper.frames(2500);
        assertEquals(0, status());
        assertEquals(0, GameAssets.getInstance().cat.animator.cat.getCurrentTileIndex());
    }

    @Test
    public void strokingElsewhereDoesNotPurr() throws Exception {
        quietSettings().commit();
        wallpaper.start();
        wallpaper.stroke(50, 750, 2500);
        assertEquals(0, status());
    }

    @Test
    public void tappingTheCatStartsATapActionThatEndsItself() throws Exception {
        quietSettings().commit();
        wallpaper.start();
        wallpaper.frames(100);
        wallpaper.tap(CAT_X, CAT_Y);
        wallpaper.frames(40);
        assertTrue(status() >= 6 && status() <= 8);
        wallpaper.frames(3500);
        assertEquals(0, status());
    }

    @Test
    public void tapActionsOffLeavesTheCatStill() throws Exception {
        quietSettings().putBoolean("mTapActions", false).commit();
        wallpaper.start();
        wallpaper.frames(100);
        wallpaper.tap(CAT_X, CAT_Y);
        wallpaper.frames(40);
        assertEquals(0, status());
    }

    @Test
    public void idleActionsComeAndEndThemselves() throws Exception {
        quietSettings().putBoolean("mIdleActions", true).putInt("mIdleActionsIntensity", 0).commit();
        wallpaper.start();
        // endedFrom[n]: status n was seen to give way to 0.
        boolean[] endedFrom = new boolean[34];
        for (int t = 0, last = 0; t < 25000; t += 100, last = status()) {
            wallpaper.frames(100);
            endedFrom[last] |= status() == 0;
        }
        assertTrue(endedFrom[5] && endedFrom[2]);

        resetApp();
        quietSettings().commit();
        wallpaper.start();
        wallpaper.frames(20000);
        assertEquals(0, status());
    }

    @Test
    public void theCatSleepsAndATouchWakesIt() throws Exception {
        quietSettings().putInt("mSleepingMode", 1).putInt("mAwakeTime", 2).commit();
        wallpaper.start();
        wallpaper.frames(2200);
        assertEquals(3, status());
        wallpaper.touch(MotionEvent.ACTION_DOWN, CAT_X, CAT_Y);
        wallpaper.frames(40);
        assertEquals(4, status());
        assertTrue(played(R.raw.cat_trill));
        wallpaper.frames(1100);
        assertEquals(0, status());
    }

    @Test
    public void sleepModeZeroSleepsOnlyAtNight() {
        WallpaperSettings settings = WallpaperSettings.getInstance();
        settings.sleepingMode = 0;
        settings.awakeTime = 5;
        settings.idleActionsEnabled = false;
        StatusManager status = StatusManager.getInstance();
        LiveWallpaper.deltaTime = 1;
        GameResources.getInstance().hourOfDay = 12;
        for (int i = 0; i < 10; i++) status.update();
        assertEquals(0, status.getStatus());
        GameResources.getInstance().hourOfDay = 23;
        for (int i = 0; i < 10; i++) status.update();
        assertEquals(3, status.getStatus());
    }

    @Test
    public void theSongButtonPlaysTheNextSongToItsEnd() throws Exception {
        quietSettings().putInt("curSong", 2).putBoolean("mShuffle", true).commit();
        wallpaper.start();
        wallpaper.frames(100);
        wallpaper.touch(MotionEvent.ACTION_DOWN, WIDTH - 60, 80);
        wallpaper.frames(200);
        assertEquals(31, status());
        assertEquals(0, WallpaperSettings.getInstance().currentSong);
        assertTrue(played(R.raw.song_cutie));
        assertFalse(MenuButtons.getInstance().songButton.isVisible());
        wallpaper.frames(300);
        assertEquals(1, GameAssets.getInstance().cat.animator.cat.getCurrentTileIndex());
        wallpaper.frames(6000);
        assertEquals(0, status());
    }

    @Test
    public void pawsFollowADragThenChaseAMote() throws Exception {
        quietSettings().putInt("mfloatingParticles", 4).commit();
        wallpaper.start();
        CatController paws = GameAssets.getInstance().cat.controller;
        float anchorX = paws.pawLeft[0].g(), anchorY = paws.pawLeft[0].h();
        DustMotes.Mote[] motes = GameAssets.getInstance().dustMotes.motes;
        for (DustMotes.Mote mote : motes) {
            mote.posX = -1000;
            mote.depth = 1;
        }
        // Straight below the point the paws measure from (anchor - (94, 33)).
        motes[5].posX = anchorX - 94;
        motes[5].posY = anchorY - 33 + 100;
        wallpaper.frames(40);
        assertEquals(anchorX, paws.pawLeft[0].g(), 0.01);
        assertEquals(anchorY + 10, paws.pawLeft[0].h(), 0.01);
        assertEquals(anchorX + 121, paws.pawRight[0].g(), 0.01);

        wallpaper.touch(MotionEvent.ACTION_MOVE, 0, anchorY - 33);
        wallpaper.frames(40);
        assertEquals(anchorX - 10, paws.pawLeft[0].g(), 0.01);

        boolean blinked = false;
        for (int t = 0; t < 20000 && !blinked; t += 40) {
            wallpaper.frames(40);
            blinked = paws.blinkSprite.isVisible();
        }
        assertTrue(blinked);
    }

    @Test
    public void pawsStayAtTheAnchorWithNoParticleInReach() throws Exception {
        quietSettings().commit();
        wallpaper.start();
        GameAssets assets = GameAssets.getInstance();
        CatController paws = assets.cat.controller;
        float anchorX = paws.pawLeft[0].g(), anchorY = paws.pawLeft[0].h();
        for (FloatingBubbles.Bubble bubble : assets.floatingBubbles.bubbles) bubble.scale = 0.4f;
        for (FallingSprites.FallingSprite sprite : assets.fallingSprites.sprites) sprite.posX = -1000;
        for (DustMotes.Mote mote : assets.dustMotes.motes) mote.depth = 0.5f;
        for (int mode : new int[] {5, 0, 4}) {
            WallpaperSettings.getInstance().floatingParticles = mode;
            wallpaper.frames(40);
            assertEquals("mode " + mode, anchorX, paws.pawLeft[0].g(), 0.01);
            assertEquals("mode " + mode, anchorY, paws.pawLeft[0].h(), 0.01);
        }
    }

    @Test
    public void theSettingsIconOpensTheSettingsScreen() {
        quietSettings().commit();
        wallpaper.start();
        wallpaper.frames(100);
        wallpaper.touch(MotionEvent.ACTION_DOWN, 20, 80);
        wallpaper.frames(200);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void aNewVersionShowsUntilTheSettingsScreenOpens() {
        quietSettings().putInt("mCurAppVersion", 0).commit();
        wallpaper.start();
        wallpaper.frames(500);
        MenuButtons buttons = MenuButtons.getInstance();
        assertTrue(buttons.indicator.isVisible());
        assertNotEquals(1, buttons.settingsIcon.getScaleX(), 0.01);

        Robolectric.buildActivity(Settings.class).setup().pause();
        wallpaper.frames(100);
        assertFalse(buttons.indicator.isVisible());
        assertEquals(1, savedSettings().getInt("mCurAppVersion", 0));
    }

    @Test
    public void comingBackFromTheSettingsScreenPlaysTheBannerOnce() throws Exception {
        quietSettings().commit();
        wallpaper.start();
        wallpaper.frames(100);
        wallpaper.engine.onVisibilityChanged(false);
        GameResources.getInstance().backFromSettings = true;
        wallpaper.engine.onVisibilityChanged(true);
        wallpaper.frames(40);
        assertEquals(33, status());
        wallpaper.frames(1000);
        assertTrue(played(R.raw.song_cutie));
        wallpaper.frames(1700);
        assertEquals(0, status());

        wallpaper.engine.onVisibilityChanged(false);
        wallpaper.engine.onVisibilityChanged(true);
        wallpaper.frames(40);
        assertEquals(0, status());
    }

    @Test
    public void soundsPlayOncePerLengthAndOnlyWhenOn() throws Exception {
        quietSettings().commit();
        wallpaper.start();
        SoundPlayer sounds = SoundPlayer.getInstance();
        android.media.SoundPool pool = (android.media.SoundPool) field(sounds, "soundPool");
        sounds.play(8);
        assertTrue(played(R.raw.jump));
        shadowOf(pool).clearPlayed();
        sounds.play(8);
        assertFalse(played(R.raw.jump));
        wallpaper.frames(600);
        sounds.play(8);
        assertTrue(played(R.raw.jump));

        WallpaperSettings.getInstance().soundEnabled = false;
        sounds.play(9);
        assertFalse(played(R.raw.baloon_air));
    }

    @Test
    public void surfaceChangesMoveTheButtonsAndTheBanner() throws Exception {
        quietSettings().commit();
        wallpaper.start();
        wallpaper.engine.onSurfaceChanged(wallpaper.engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 800, 480);
        GameResources resources = GameResources.getInstance();
        assertEquals(800, LiveWallpaper.screenWidth);
        assertEquals(800, resources.screenWidth);
        assertEquals(480, resources.screenHeight);
        assertTrue(resources.mirrored);
        assertEquals(720, MenuButtons.getInstance().songButton.g(), 0);
        org.andengine.c.d.d banner = (org.andengine.c.d.d) field(field(GameAssets.getInstance(), "banner"), "sprite");
        assertEquals(900, banner.g(), 0);
    }
}
