/*
 * Places two new org.andengine.c.a_2 nodes at the g() and h() of start and end, adds both to
 * scene, and keeps those four coordinates along with an angle that starts at 90.
 */
package com.brimero.fluffymeow;

public class RopeLink {
	public org.andengine.c.a_2 startNode;
	public org.andengine.c.a_2 endNode;
	private float startX, startY, endX, endY, angle = 90;

	public RopeLink(org.andengine.c.a_2 scene,
			org.andengine.c.d.d start, org.andengine.c.d.d end) {
		startNode = new org.andengine.c.a_2();
		startNode.a_(start.g(), start.h());
		scene.b(startNode);

		endNode = new org.andengine.c.a_2();
		endNode.a_(end.g(), end.h());
		scene.b(endNode);

		startX = start.g();
		startY = start.h();
		endX = end.g();
		endY = end.h();
	}
}
