// Stand-in for the 2D engine's sequence modifier (no drawing): runs its parts in order, then its callback.
package org.andengine.c.a;

import org.andengine.c.b_2;
import org.andengine.g.h.a.Easing;

public class m extends BaseModifier {
	private final BaseModifier[] parts;
	private int current;

	public m(BaseModifier... parts) {
		super(0, Easing.LINEAR); // its time is its parts'
		this.parts = parts;
	}

	@Override
	float advanceModifier(float seconds, b_2 entity) {
		float left = seconds;
		while (current < parts.length) {
			left = parts[current].runModifier(left, entity);
			if (isModifierStopped() || !parts[current].isModifierFinished()) {
				return -1;
			}
			current++;
		}
		return left;
	}

	@Override
	public void stopModifier() {
		super.stopModifier();
		for (BaseModifier part : parts) {
			part.stopModifier();
		}
	}

	@Override
	public void resetModifier() {
		super.resetModifier();
		current = 0;
		for (BaseModifier part : parts) {
			part.resetModifier();
		}
	}
}
