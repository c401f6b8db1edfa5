// Stand-in for the 2D engine's easing function (no drawing): linear, like the others.
package org.andengine.g.h.a;

public class b extends Easing {
	private static final b INSTANCE = new b();

	public static b a() {
		return INSTANCE;
	}
}
