// Stand-in for the 2D engine's scale modifier (no drawing): scales the entity from one value to another.
package org.andengine.c.a;

import org.andengine.c.a_2;
import org.andengine.g.h.a.Easing;

public class l extends BaseModifier {
	private final float fromX, toX, fromY, toY;

	public l(float duration, float from, float to) {
		this(duration, from, to, from, to);
	}

	public l(float duration, float fromX, float toX, float fromY, float toY) {
		this(duration, fromX, toX, fromY, toY, Easing.LINEAR);
	}

	public l(float duration, float fromX, float toX, float fromY, float toY, Easing easing) {
		super(duration, easing);
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
	}

	@Override
	void applyModifier(a_2 entity, float progress) {
		entity.setScale(lerp(fromX, toX, progress), lerp(fromY, toY, progress));
	}
}
