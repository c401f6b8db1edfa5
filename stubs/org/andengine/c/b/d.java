// Stand-in for the 2D engine's touch area (no drawing): what a scene hands touch events to.
package org.andengine.c.b;

public interface d {
	/** Handles a touch at a point relative to the area; returns whether it took the event. */
	boolean a(org.andengine.e.b.a_2 event, float localX, float localY);

	/** Whether the scene point lies in the area. */
	boolean contains(float sceneX, float sceneY);
}
