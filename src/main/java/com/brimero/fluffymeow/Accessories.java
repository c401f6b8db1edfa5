/*
 * Builds three hat and three glasses objects once, each from its own texture region scaled by 1.5
 * and passed to the cat's face or hatHolder node, then shows at most one of each from the hat and
 * glasses indices in WallpaperSettings. createAccessories must run before updateAccessories,
 * because the arrays hold nulls until it fills them.
 */
package com.brimero.fluffymeow;

public class Accessories {

	final int hatCount = 3;
	final int glassesCount = 3;

	private WallpaperSettings settings = WallpaperSettings.getInstance();
	private GameResources resources = GameResources.getInstance();
	/**
	 * Slot i of hats and glasses matches the value i stored in settings.hat and settings.glasses.
	 */
	private org.andengine.c.d.d[] hats = new org.andengine.c.d.d[hatCount];
	private org.andengine.c.d.d[] glasses = new org.andengine.c.d.d[glassesCount];

	public void createAccessories(org.andengine.opengl.d.e engine) {
		glasses[0] = RandomUtil.getInstance().createSprite(243, 370,
				GameResources.getInstance().textureRegions.get(17), engine);
		RandomUtil.getInstance().scale(glasses[0], 1.5f);
		GameAssets.getInstance().cat.face.b(glasses[0]);

		glasses[1] = RandomUtil.getInstance().createSprite(204, 345,
				GameResources.getInstance().textureRegions.get(34), engine);
		RandomUtil.getInstance().scale(glasses[1], 1.5f);
		GameAssets.getInstance().cat.face.b(glasses[1]);

		glasses[2] = RandomUtil.getInstance().createSprite(242, 344,
				GameResources.getInstance().textureRegions.get(29), engine);
		RandomUtil.getInstance().scale(glasses[2], 1.5f);
		GameAssets.getInstance().cat.face.b(glasses[2]);

		hats[0] = RandomUtil.getInstance().createSprite(185, 110,
				GameResources.getInstance().textureRegions.get(19), engine);
		RandomUtil.getInstance().scale(hats[0], 1.5f);
		GameAssets.getInstance().cat.hatHolder.b(hats[0]);

		hats[1] = RandomUtil.getInstance().createSprite(187, 131,
				GameResources.getInstance().textureRegions.get(18), engine);
		RandomUtil.getInstance().scale(hats[1], 1.5f);
		GameAssets.getInstance().cat.hatHolder.b(hats[1]);

		// hat 2 goes on face, unlike hats 0 and 1, which go on hatHolder.
		hats[2] = RandomUtil.getInstance().createSprite(308, 216,
				GameResources.getInstance().textureRegions.get(20), engine);
		RandomUtil.getInstance().scale(hats[2], 1.5f);
		GameAssets.getInstance().cat.face.b(hats[2]);
	}

	// hide all but the current hat / glasses
	public void updateAccessories() {
		// Every slot gets a(false) first, so a change of choice leaves no earlier item showing.
		for (int i = 0; i < hatCount; i++) {
			hats[i].a(false);
		}
		// -1 means no hat. Any value from 0 to 2 selects a slot, and there is no bound check for
		// larger values.
		if (settings.hat > -1) {
			hats[settings.hat].a(true);
		}

		for (int i = 0; i < glassesCount; i++) {
			glasses[i].a(false);
		}
		if (settings.glasses > -1) {
			glasses[settings.glasses].a(true);
		}
	}

	public void release() {

	}
}
