// Stand-in for the 2D engine's touch event (no drawing): an action and a scene point.
package org.andengine.e.b;

import android.view.MotionEvent;

public class a_2 {
	private final int action;
	private final float x, y;

	/** action is a MotionEvent action, e.g. MotionEvent.ACTION_DOWN. */
	public a_2(int action, float x, float y) {
		this.action = action;
		this.x = x;
		this.y = y;
	}

	/** True for a press (ACTION_DOWN). */
	public boolean f() {
		return action == MotionEvent.ACTION_DOWN;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}
