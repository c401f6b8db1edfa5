// Stand-in for the 2D engine's texture (no drawing): an identity that regions point to.
package org.andengine.opengl.c;

public class Texture {
}
