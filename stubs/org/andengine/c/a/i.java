// Stand-in for the 2D engine's move modifier (no drawing): moves the entity from one point to another.
package org.andengine.c.a;

import org.andengine.c.a_2;
import org.andengine.g.h.a.Easing;

public class i extends BaseModifier {
	private final float fromX, toX, fromY, toY;

	public i(float duration, float fromX, float toX, float fromY, float toY) {
		this(duration, fromX, toX, fromY, toY, Easing.LINEAR);
	}

	public i(float duration, float fromX, float toX, float fromY, float toY, Easing easing) {
		super(duration, easing);
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
	}

	@Override
	void applyModifier(a_2 entity, float progress) {
		entity.a_(lerp(fromX, toX, progress), lerp(fromY, toY, progress));
	}
}
