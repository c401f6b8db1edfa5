// Stand-in for the 2D engine's easing function (no drawing): linear, like the others.
package org.andengine.g.h.a;

public class c extends Easing {
	private static final c INSTANCE = new c();

	public static c a() {
		return INSTANCE;
	}
}
