package com.brimero.fluffymeow;

/**
 * singleton. Until createButtons runs, its sprites are null.
 */
public class MenuButtons {

	public Toy playButton, settingsButton;
	org.andengine.c.d.d indicator;

	private Settings2 settings = Settings2.getInstance();
	GameResources assets = GameResources.getInstance();
	StatusManager state = StatusManager.getInstance();

	private static MenuButtons instance;

	private MenuButtons() {
	}

	public static synchronized MenuButtons getInstance() {
		if (instance == null) {
			instance = new MenuButtons();
		}
		return instance;
	}

	public void createButtons(org.andengine.opengl.d.e engine) {
		// four tiles, so settingIcon passed to setTileIndex must be 0..3.
		playButton = new Toy(10, 50, new org.andengine.opengl.c.c.f(assets.textureRegions.get(0).a(),
				new org.andengine.opengl.c.c.b[] { assets.textureRegions.get(0),
						assets.textureRegions.get(38),
						assets.textureRegions.get(39),
						assets.textureRegions.get(45) }), engine) {
			@Override
			public void reset() {
				state.idle = true;
			}
		};
		playButton.a(770, 771);
		assets.layerTop.b(playButton);
		assets.scene.a((org.andengine.c.b.d) playButton);

		settingsButton = new Toy(LiveWallpaper.screenWidth - 80, 50, new org.andengine.opengl.c.c.f(
				assets.textureRegions.get(0).a(),
				new org.andengine.opengl.c.c.b[] { assets.textureRegions.get(49) }), engine) {
			@Override
			public void reset() {
				state.pendingRestart = true;
			}
		};

		settingsButton.a(770, 771);
		assets.layerTop.b(settingsButton);
		assets.scene.a((org.andengine.c.b.d) settingsButton);

		indicator = new org.andengine.c.d.d(10, 50,
				assets.textureRegions.get(1), engine);
		assets.layerTop.b(indicator);
	}

	public void updatePositions() {
		if (playButton != null) {
			// x = 5 - frameWidth and y = buttonPlacement + frameHeight. With placement 60 and
			// frameHeight 10, y is 70. The indicator's y is the button's plus 60.
			playButton.setPosition(
					(float) ((5) - assets.frameWidth),
					(float) (settings.buttonPlacement + assets.frameHeight));
		}
		if (settingsButton != null) {
			settingsButton.setPosition(
					(float) ((assets.screenWidth - 80)
							- assets.frameWidth), (float) (settings.buttonPlacement
							+ assets.frameHeight));
		}
		if (indicator != null) {
			if (playButton != null) {
				indicator.a_(playButton.g(), playButton.h() + 60);
			}
		}
	}

	public void updateButtons() {
		// guards against use before createButtons. settingsButton and indicator are assumed set
		// whenever playButton is.
		if (playButton == null) {
			RandomUtil.getInstance().log("APP NOT LAUNCHED, RETURN!!!!!");
			return;
		}
		playButton.a(settings.settingIcon > -1);
		playButton.setTileIndex(settings.settingIcon);

		settingsButton.a(settings.currentSong > -1);

		if (settings.settingsButtonTransparent) {
			playButton.b(.3f);
			settingsButton.b(.3f);
		} else {
			playButton.b(1.0f);
			settingsButton.b(1.0f);
		}

		playButton.setPosition((float) (5
				- GameResources.getInstance().frameWidth), (float) (settings.buttonPlacement
                + GameResources.getInstance().frameHeight));

		settingsButton.setPosition(
				(float) ((assets.screenWidth - 80) - assets.frameWidth),
				(float) (settings.buttonPlacement + assets.frameHeight));

		indicator.a_(playButton.g(), playButton.h() + 60);
	}

	private float pulseScale = 1;
	private int pulseDirection = 1;

	/**
	 * scale turns around once above 1.07 or below 0.9 and moves 1 per second, so it can overshoot
	 * by one frame's delta.
	 */
	private void pulse() {
		// pulse menu button
		if (pulseScale > 1.07f) {
			pulseDirection = -1;
		}
		if (pulseScale < 0.9f) {
			pulseDirection = 1;
		}
		pulseScale += LiveWallpaper.deltaTime * pulseDirection;
		playButton.e(pulseScale);
	}

	public void update() {
		// cleared on every update; only the play button's reset sets it true.
		StatusManager.getInstance().idle = false;

		if (settings.appVersion != GameResources.getInstance().versionCode) {
			pulse();
		}

		// show the indicator while the stored app version differs from the current one
		indicator.a(false);

		if (settings.appVersion != GameResources.getInstance().versionCode) {
			// while the versions differ, icon 1 is forced back to 0.
			if (settings.settingIcon == 1) {
				settings.settingIcon = 0;
			}
			indicator.a(true);
		}

		// the settings button shows only in status 0 with a song selected.
		settingsButton.a(state.getStatus() == 0
				&& settings.currentSong > -1);
	}
}
