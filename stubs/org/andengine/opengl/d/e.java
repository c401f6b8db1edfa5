// Stand-in for the 2D engine's vertex buffer manager (no drawing): only passed around.
package org.andengine.opengl.d;

public class e {
}
