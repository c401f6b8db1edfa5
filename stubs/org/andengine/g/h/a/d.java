// Stand-in for the 2D engine's easing function (no drawing): linear, like the others.
package org.andengine.g.h.a;

public class d extends Easing {
	private static final d INSTANCE = new d();

	public static d a() {
		return INSTANCE;
	}
}
