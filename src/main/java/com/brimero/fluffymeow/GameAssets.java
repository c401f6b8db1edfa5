/*
 * Holds the scene's five background tiles and its animated object groups as one lazily created
 * singleton. loadSprites must run first to create every sprite and add the tiles to the scene;
 * refreshSprites then switches tiles by WallpaperSettings.background and resets several groups,
 * layout repositions the cat and banner, and update advances every group in a fixed order.
 */
package com.brimero.fluffymeow;

import android.content.SharedPreferences;

public class GameAssets
{
    private static GameAssets instance;
    private WallpaperSettings state;
    private GameResources resources;
    private StatusManager stateManager;
    public org.andengine.c.d.d[] tiles;
    public Cat cat;
    public FallingParticles fallingParticles;
    public FloatingObjects floatingObjects;
    public FloatingBubbles floatingBubbles;
    public FallingSprites fallingSprites;
    private Banner banner;
    public DustMotes dustMotes;

    static float baseOffset = 0;

    private GameAssets()
    {
        state = WallpaperSettings.getInstance();
        resources = GameResources.getInstance();
        stateManager = StatusManager.getInstance();
        // Five slots, filled by loadSprites; state.background must stay within 0 to 4 to index
        // this array.
        tiles = new org.andengine.c.d.d[5];
        cat = new Cat();
        fallingParticles = new FallingParticles();
        floatingObjects = new FloatingObjects();
        floatingBubbles = new FloatingBubbles();
        fallingSprites = new FallingSprites();
        banner = new Banner();
        dustMotes = new DustMotes();
    }
    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized GameAssets getInstance()
    {
        if (instance == null)
            instance = new GameAssets();
        return instance;
    }

    public void loadSprites(SharedPreferences prefs, org.andengine.opengl.d.e engine)
    {
        // Texture regions 5, 6, 7, 8 and 46 fill tiles 0 to 4 in that order, so background value 4
        // selects region 46.
        tiles[0] = RandomUtil.getInstance().createSprite(0, 0, GameResources.getInstance().textureRegions.get(5), engine);
        tiles[1] = RandomUtil.getInstance().createSprite(0, 0, GameResources.getInstance().textureRegions.get(6), engine);
        tiles[2] = RandomUtil.getInstance().createSprite(0, 0, GameResources.getInstance().textureRegions.get(7), engine);
        tiles[3] = RandomUtil.getInstance().createSprite(0, 0, GameResources.getInstance().textureRegions.get(8), engine);
        tiles[4] = RandomUtil.getInstance().createSprite(0, 0, GameResources.getInstance().textureRegions.get(46), engine);
        // Every tile goes to resources.scene.b and gets the same h and a_ values, so all five
        // share one placement.
        for (int i = 0; i < tiles.length; i++)
        {
            resources.scene.b(tiles[i]);
            tiles[i].h(804.0F, 804.0F);
            tiles[i].a_(-2.0F, -2.0F);
        }

        cat.create(engine);
        fallingParticles.createParticles(engine);
        floatingObjects.init(engine);
        floatingBubbles.createBubbles(engine);
        fallingSprites.createSprites(engine);
        banner.create(engine);
        dustMotes.createMotes(engine);
    }
    public void refreshSprites()
    {
        // tiles[0] is null until loadSprites has run; returning here keeps the loop below from
        // touching sprites that do not exist yet.
        if (tiles[0] == null)
        {
            RandomUtil.getInstance().log("APP NOT LAUNCHED, RETURN!!!!!");
            return;
        }
        // Every tile gets a(false), then only the selected one gets a(true); with background 2,
        // tiles[2] is the only tile passed true.
        for (int i = 0; i < tiles.length; i++)
        {
            if (tiles[i] != null)
                tiles[i].a(false);
        }
        if (tiles[state.background] != null)
            tiles[state.background].a(true);

        floatingBubbles.updateVisibility();
        fallingSprites.updateVisibility();
        cat.reset();
        dustMotes.reset();
    }

    public void layout()
    {
        if (cat != null)
            cat.updateOffsets();
        if (banner != null)
            banner.layout();
    }
    /**
     * Each group is advanced once per call in this order; the banner gets playEntrance rather than
     * an update method.
     */
    public void update()
    {
        cat.update();
        fallingParticles.update();
        floatingObjects.update();
        floatingBubbles.update();
        fallingSprites.update();
        banner.playEntrance();
        dustMotes.update();
    }
}
