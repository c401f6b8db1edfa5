// Stand-in for the 2D engine's move-by modifier (no drawing): moves the entity by an offset from where it started.
package org.andengine.c.a;

import org.andengine.c.a_2;
import org.andengine.g.h.a.Easing;

public class h extends BaseModifier {
	private final float deltaX, deltaY;
	private float startX, startY;

	public h(float duration, float deltaX, float deltaY) {
		super(duration, Easing.LINEAR);
		this.deltaX = deltaX;
		this.deltaY = deltaY;
	}

	@Override
	void startModifier(a_2 entity) {
		startX = entity.g();
		startY = entity.h();
	}

	@Override
	void applyModifier(a_2 entity, float progress) {
		entity.a_(startX + deltaX * progress, startY + deltaY * progress);
	}
}
