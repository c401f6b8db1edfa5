// Stand-in for the 2D engine's easing function (no drawing): linear, like the others.
package org.andengine.g.h.a;

public class e extends Easing {
	private static final e INSTANCE = new e();

	public static e a() {
		return INSTANCE;
	}
}
