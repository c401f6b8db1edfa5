// Stand-in for the 2D engine's easing function (no drawing): linear, like the others.
package org.andengine.g.h.a;

public class f extends Easing {
	private static final f INSTANCE = new f();

	public static f a() {
		return INSTANCE;
	}
}
