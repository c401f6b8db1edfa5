// Stand-in for the 2D engine's GL state (no drawing): its calls do nothing.
package org.andengine.opengl.util;

public class c {
	public void d() {
	}
}
