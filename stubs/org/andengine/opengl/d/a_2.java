// Stand-in for the 2D engine's buffer draw type (no drawing).
package org.andengine.opengl.d;

public enum a_2 {
	DYNAMIC
}
