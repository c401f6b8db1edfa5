/*
 * Scatters 35 motes across the screen, each with a random depth from 0.3 to under 1.3 that picks
 * its layer, its speed and its extent in the offscreen test. update moves them only while
 * floatingParticles equals resources.mode4, and moves any mote that leaves the screen to a random
 * edge to re-enter. createMotes must run before update, which reads every slot without null
 * checks. updateVisibility does skip null slots.
 */
package com.brimero.fluffymeow;

import java.util.Random;

public class DustMotes {

    private float moteWidth, moteHeight;
    private WallpaperSettings settings = WallpaperSettings.getInstance();
    private GameResources resources = GameResources.getInstance();
    private Random random = new Random();
    /**
     * Static, so moteCount and the array size are fixed when the class loads.
     */
    static int moteCount = 35;
    public Mote[] motes = new Mote[moteCount];

    public class Mote {
        public float posX, posY;
        private int direction;
        float depth;
        private int spawnEdge;
        private org.andengine.opengl.c.c.d textureRegion;
        public org.andengine.c.d.d sprite;
        private float phase;

    }

    public void createMotes(org.andengine.opengl.d.e engine) {
        moteWidth = resources.textureRegions.get(43).b();
        moteHeight = resources.textureRegions.get(43).c();

        for (int i = 0; i < moteCount; i++) {
            motes[i] = new Mote();

            motes[i].posX = random.nextInt(resources.screenWidth);
            motes[i].posY = random.nextInt(resources.screenHeight);
            motes[i].depth = random.nextFloat() + .3f;

            // nextInt(2) gives 0 or 1, and 0 becomes -1, so direction is always -1 or 1.
            motes[i].direction = random.nextInt(2);
            if (motes[i].direction == 0) {
                motes[i].direction = -1;
            }

            motes[i].phase = random.nextFloat();

            motes[i].textureRegion = resources.textureRegions.get(43);
            motes[i].sprite = new org.andengine.c.d.d(0, 0,
                    motes[i].textureRegion, engine) {
                @Override
                public void b(float pScale) {
                    super.b(pScale);
                    super.a(pScale, pScale, pScale);
                }
            };

            motes[i].sprite.e(motes[i].depth);

            // Depths from 0.3 to 0.75 go on layerBack, which is about 45% of the uniform range,
            // and the rest go on layerSprites.
            if (motes[i].depth < 0.75) {
                resources.layerBack.b(motes[i].sprite);
            } else {
                resources.layerSprites.b(motes[i].sprite);
            }
        }
    }

    public void reset() {
        updateVisibility();
    }

    public void update() {
        if (settings.floatingParticles == resources.mode4) {
            for (int i = 0; i < moteCount; i++) {
                advance(i);
                respawnIfOffscreen(motes[i], moteWidth * motes[i].depth, moteHeight * motes[i].depth);
            }
        }
    }

    private void updateVisibility() {
        // Every mote is hidden first, then all are shown again only in mode4, so leaving that mode
        // hides them all.
        for (int i = 0; i < moteCount; i++) {
            if (motes[i] != null) {
                motes[i].sprite.a(false);
            }
        }

        if (settings.floatingParticles == resources.mode4) {
            for (int i = 0; i < moteCount; i++) {
                if (motes[i] != null) {
                    motes[i].sprite.a(true);
                }
            }
        }
    }

    private void advance(int i) {
        // Per unit of deltaTime a mote falls 70 × depth and drifts 70 × depth × phase sideways.
        // For example, depth 1.0 and phase 0.5 give 70 down and 35 sideways.
        motes[i].posX += LiveWallpaper.deltaTime * motes[i].depth * motes[i].phase * motes[i].direction * 70;
        motes[i].posY += LiveWallpaper.deltaTime * motes[i].depth * 70;
        motes[i].sprite.a_(motes[i].posX, motes[i].posY);
    }

    private void respawnIfOffscreen(Mote mote, float offsX, float offsY) {
        // once the mote has left the screen, respawn it at a random edge
        if (mote.posX + moteWidth * mote.depth + resources.frameWidth < 0
                || mote.posX > resources.screenWidth - resources.frameWidth
                || mote.posY > resources.screenHeight + resources.frameHeight) {
            // Edge 0 enters from the left in the top half moving right. Edges 1 and 2 both drop
            // from above at a random x with almost no drift (phase 0.001), so entry from above is
            // twice as likely. Edge 3 starts at x screenWidth − frameWidth, exactly on the exit
            // bound, which the strict > test does not count as offscreen, and moves left.
            mote.spawnEdge = random.nextInt(4);

            if (mote.spawnEdge == 0) {
                mote.direction = 1;
                mote.phase = random.nextFloat();
                mote.posX = -moteWidth * mote.depth
                        - resources.frameWidth;
                mote.posY = (random.nextInt((int) (resources.screenHeight * .5)));
            }

            if (mote.spawnEdge == 1) {
                mote.direction = random.nextInt(2);
                if (mote.direction == 0) {
                    mote.direction = -1;
                }
                mote.phase = 0.001f;
                mote.posX = (random.nextInt(resources.screenWidth));
                mote.posY = (-moteHeight * mote.depth
                        - resources.frameHeight);
            }
            if (mote.spawnEdge == 2) {
                mote.direction = random.nextInt(2);
                if (mote.direction == 0) {
                    mote.direction = -1;
                }
                mote.phase = 0.001f;

                mote.posX = random.nextInt(resources.screenWidth);
                mote.posY = (-moteHeight * mote.depth
                        - resources.frameHeight);
            }

            if (mote.spawnEdge == 3) {
                mote.direction = -1;
                mote.phase = random.nextFloat();
                mote.posX = (resources.screenWidth - resources.frameWidth);
                mote.posY = random.nextInt((int) (resources.screenHeight * .5));
            }
        }
    }
}
