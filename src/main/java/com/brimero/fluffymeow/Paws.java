/*
 * Creates a head and two paws under the cat's tail node. When status 5 is active, playBounce gives
 * each one a nested chain of org.andengine.c.a objects. The last step of each chain overrides
 * a(b_2) to call state.endStatus, so all three finishing calls endStatus three times. playBounce
 * must follow createSprites, since it uses the three fields unchecked.
 */
package com.brimero.fluffymeow;

import org.andengine.c.b_2;

public class Paws {

	private WallpaperSettings settings = WallpaperSettings.getInstance();
	private GameResources resources = GameResources.getInstance();
	private StatusManager state = StatusManager.getInstance();
	public org.andengine.c.d.d head, leftPaw, rightPaw;

	public void createSprites(org.andengine.opengl.d.e engine) {
		head = new org.andengine.c.d.d(180, 456,
				resources.textureRegions.get(22), engine);
		GameAssets.getInstance().cat.tail.b(head);
		// The head passes t() and u() to c, while each paw passes 0 and u().
		head.c(head.t(), head.u());

		leftPaw = new org.andengine.c.d.d(511, 455,
				resources.textureRegions.get(26), engine);
		GameAssets.getInstance().cat.tail.b(leftPaw);
		leftPaw.c(0, leftPaw.u());

		rightPaw = new org.andengine.c.d.d(562, 412,
				resources.textureRegions.get(27), engine);
		GameAssets.getInstance().cat.tail.b(rightPaw);
		rightPaw.c(0, rightPaw.u());
	}

	public void playBounce() {
		if (state.isActiveStatus(5)) {
			// The chain's values run 0 to −5, then −5 and 5 alternating inside a group with count
			// 10, then −5 back to 0. Each of the first steps lasts 0.2 and the last lasts 1.
			head.a(new org.andengine.c.a.m(new org.andengine.c.a.k(.2f, 0, -5, org.andengine.g.h.a.b
					.a()), new org.andengine.c.a.g(
					new org.andengine.c.a.m(new org.andengine.c.a.k(.2f, -5, 5,
							org.andengine.g.h.a.b.a()), new org.andengine.c.a.k(.2f,
							5, -5, org.andengine.g.h.a.b.a())), 10
					), new org.andengine.c.a.k(1, -5, 0, org.andengine.g.h.a.b
					.a()) {

                    @Override
                    protected void a(b_2 cat) {
                        super.a(cat);
                        state.endStatus();
                    }
            }));
			// The paws use the head's durations and count with every value's sign flipped.
			leftPaw.a(new org.andengine.c.a.m(new org.andengine.c.a.k(.2f, 0, 5, org.andengine.g.h.a.b
					.a()), new org.andengine.c.a.g(
					new org.andengine.c.a.m(new org.andengine.c.a.k(.2f, 5, -5,
							org.andengine.g.h.a.b.a()),
							new org.andengine.c.a.k(.2f, -5, 5, org.andengine.g.h.a.b
									.a())), 10
					), new org.andengine.c.a.k(1, 5, 0, org.andengine.g.h.a.b
					.a()) {
                @Override
                protected void a(b_2 cat) {
                    super.a(cat);
                    state.endStatus();
                }
            }));

			rightPaw.a(new org.andengine.c.a.m(new org.andengine.c.a.k(.2f, 0, 5, org.andengine.g.h.a.b
					.a()), new org.andengine.c.a.g(
					new org.andengine.c.a.m(new org.andengine.c.a.k(.2f, 5, -5,
							org.andengine.g.h.a.b.a()),
							new org.andengine.c.a.k(.2f, -5, 5, org.andengine.g.h.a.b
									.a())), 10
					), new org.andengine.c.a.k(1, 5, 0, org.andengine.g.h.a.b
					.a()){
                @Override
                protected void a(b_2 cat) {
                    super.a(cat);
                    state.endStatus();
                }
            }));
		}
	}

}
