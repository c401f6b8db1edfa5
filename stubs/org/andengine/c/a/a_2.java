// Stand-in for the 2D engine's delay modifier (no drawing): waits, then calls its callback.
package org.andengine.c.a;

import org.andengine.g.h.a.Easing;

public class a_2 extends BaseModifier {
	public a_2(float duration) {
		super(duration, Easing.LINEAR);
	}
}
