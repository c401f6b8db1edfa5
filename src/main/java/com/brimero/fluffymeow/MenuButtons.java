/*
 * Singleton that builds two Toy buttons and an indicator on layerTop. The buttons' reset overrides
 * raise settingsRequested or songRequested on StatusManager. updateButtons and updatePositions
 * restyle and place them from WallpaperSettings. Each update clears settingsRequested, pulses the
 * settings icon while the stored appVersion differs from versionCode, and shows the song button
 * only in status 0. createButtons must run before update and updateButtons' later calls, which do
 * not check songButton or indicator for null.
 */
package com.brimero.fluffymeow;

public class MenuButtons {

	public Toy settingsIcon, songButton;
	org.andengine.c.d.d indicator;

	private WallpaperSettings settings = WallpaperSettings.getInstance();
	GameResources assets = GameResources.getInstance();
	StatusManager state = StatusManager.getInstance();

	private static MenuButtons instance;

	private MenuButtons() {
	}

	/**
	 * synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized MenuButtons getInstance() {
		if (instance == null) {
			instance = new MenuButtons();
		}
		return instance;
	}

	public void createButtons(org.andengine.opengl.d.e engine) {
		// The settings icon has four tiles, regions 0, 38, 39 and 45, and settings.settingIcon
		// selects among them through setTileIndex.
		settingsIcon = new Toy(10, 50, new org.andengine.opengl.c.c.f(assets.textureRegions.get(0).a(),
				new org.andengine.opengl.c.c.b[] { assets.textureRegions.get(0),
						assets.textureRegions.get(38),
						assets.textureRegions.get(39),
						assets.textureRegions.get(45) }), engine) {
			@Override
			public void reset() {
				state.settingsRequested = true;
			}
		};
		settingsIcon.a(770, 771);
		assets.layerTop.b(settingsIcon);
		assets.scene.a(settingsIcon);

		songButton = new Toy(LiveWallpaper.screenWidth - 80, 50, new org.andengine.opengl.c.c.f(
				assets.textureRegions.get(0).a(),
				new org.andengine.opengl.c.c.b[] { assets.textureRegions.get(49) }), engine) {
			@Override
			public void reset() {
				state.songRequested = true;
			}
		};

		songButton.a(770, 771);
		assets.layerTop.b(songButton);
		assets.scene.a(songButton);

		indicator = new org.andengine.c.d.d(10, 50,
				assets.textureRegions.get(1), engine);
		assets.layerTop.b(indicator);
	}

	public void updatePositions() {
		if (settingsIcon != null) {
			// Subtracting frameWidth and adding frameHeight cancels the frame offset. The buttons
			// sit at x 5 and at screenWidth − 80, at height buttonPlacement, and the indicator
			// sits 60 beyond the icon's h().
			settingsIcon.setPosition(
					5 - assets.frameWidth,
					settings.buttonPlacement + assets.frameHeight);
		}
		if (songButton != null) {
			songButton.setPosition(
					(assets.screenWidth - 80)
							- assets.frameWidth, settings.buttonPlacement
							+ assets.frameHeight);
		}
		if (indicator != null) {
			if (settingsIcon != null) {
				indicator.a_(settingsIcon.g(), settingsIcon.h() + 60);
			}
		}
	}

	public void updateButtons() {
		// guards against use before createButtons. songButton and indicator are assumed set
		// whenever settingsIcon is.
		if (settingsIcon == null) {
			RandomUtil.getInstance().log("APP NOT LAUNCHED, RETURN!!!!!");
			return;
		}
		settingsIcon.a(settings.settingIcon > -1);
		settingsIcon.setTileIndex(settings.settingIcon);

		songButton.a(settings.currentSong > -1);

		if (settings.settingsButtonTransparent) {
			settingsIcon.b(.3f);
			songButton.b(.3f);
		} else {
			settingsIcon.b(1.0f);
			songButton.b(1.0f);
		}

		settingsIcon.setPosition(5
				- GameResources.getInstance().frameWidth, settings.buttonPlacement
                + GameResources.getInstance().frameHeight);

		songButton.setPosition(
				(assets.screenWidth - 80) - assets.frameWidth,
				settings.buttonPlacement + assets.frameHeight);

		indicator.a_(settingsIcon.g(), settingsIcon.h() + 60);
	}

	private float pulseScale = 1;
	private int pulseDirection = 1;

	private void pulse() {
		// pulse menu button
		if (pulseScale > 1.07f) {
			pulseDirection = -1;
		}
		if (pulseScale < 0.9f) {
			pulseDirection = 1;
		}
		pulseScale += LiveWallpaper.deltaTime * pulseDirection;
		settingsIcon.e(pulseScale);
	}

	public void update() {
		// cleared on every update; only the settings icon's reset sets it true.
		StatusManager.getInstance().settingsRequested = false;

		if (settings.appVersion != GameResources.getInstance().versionCode) {
			pulse();
		}

		// show the indicator while the stored app version differs from the current one
		indicator.a(false);

		if (settings.appVersion != GameResources.getInstance().versionCode) {
			// A settingIcon of 1 is put back to 0 while the versions differ.
			if (settings.settingIcon == 1) {
				settings.settingIcon = 0;
			}
			indicator.a(true);
		}

		// the song button shows only in status 0 with a song selected.
		songButton.a(state.getStatus() == 0
				&& settings.currentSong > -1);
	}
}
