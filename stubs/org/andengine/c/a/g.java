// Stand-in for the 2D engine's loop modifier (no drawing): repeats its part forever or a number of times.
package org.andengine.c.a;

import org.andengine.c.b_2;
import org.andengine.g.h.a.Easing;

public class g extends BaseModifier {
	private static final int FOREVER = -1;
	private final BaseModifier part;
	private final int count;
	private int rounds;

	public g(BaseModifier part) {
		this(part, FOREVER);
	}

	public g(BaseModifier part, int count) {
		super(0, Easing.LINEAR); // its time is its rounds'
		this.part = part;
		this.count = count;
	}

	@Override
	float advanceModifier(float seconds, b_2 entity) {
		float left = seconds;
		while (count == FOREVER || rounds < count) {
			float before = left;
			left = part.runModifier(left, entity);
			if (isModifierStopped() || !part.isModifierFinished()) {
				return -1;
			}
			rounds++;
			part.resetModifier();
			if (count == FOREVER && left >= before) {
				return -1; // a round that takes no time would spin forever within one step
			}
		}
		return left;
	}

	@Override
	public void stopModifier() {
		super.stopModifier();
		part.stopModifier();
	}

	@Override
	public void resetModifier() {
		super.resetModifier();
		rounds = 0;
		part.resetModifier();
	}
}
