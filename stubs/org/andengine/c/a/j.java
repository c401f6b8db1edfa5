// Stand-in for the 2D engine's vertical move modifier (no drawing): moves the entity's y, keeping its x.
package org.andengine.c.a;

import org.andengine.c.a_2;
import org.andengine.g.h.a.Easing;

public class j extends BaseModifier {
	private final float fromY, toY;

	public j(float duration, float fromY, float toY) {
		super(duration, Easing.LINEAR);
		this.fromY = fromY;
		this.toY = toY;
	}

	@Override
	void applyModifier(a_2 entity, float progress) {
		entity.a_(entity.g(), lerp(fromY, toY, progress));
	}
}
