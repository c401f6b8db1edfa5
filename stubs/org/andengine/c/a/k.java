// Stand-in for the 2D engine's rotation modifier (no drawing): turns the entity from one angle to another.
package org.andengine.c.a;

import org.andengine.c.a_2;
import org.andengine.g.h.a.Easing;

public class k extends BaseModifier {
	private final float from, to;

	public k(float duration, float from, float to, Easing easing) {
		super(duration, easing);
		this.from = from;
		this.to = to;
	}

	@Override
	void applyModifier(a_2 entity, float progress) {
		entity.d(lerp(from, to, progress));
	}
}
