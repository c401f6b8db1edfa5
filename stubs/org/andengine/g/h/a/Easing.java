// Stand-in for the 2D engine's easing functions (no drawing): every kind here is linear.
package org.andengine.g.h.a;

public class Easing {
	/** The easing used when a modifier is given none. */
	public static final Easing LINEAR = new Easing();

	/** Maps progress (0..1) to eased progress (0..1). */
	public float ease(float progress) {
		return progress;
	}
}
