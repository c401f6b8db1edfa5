// Stand-in for the 2D engine's sprite (no drawing): an entity sized like its texture region, usable as a touch area.
package org.andengine.c.d;

import org.andengine.opengl.c.c.b;

public class d extends org.andengine.c.a_2 implements org.andengine.c.b.d {
	public d(float x, float y, b region, org.andengine.opengl.d.e vertexBufferManager) {
		super(x, y);
		h(region.b(), region.c());
	}

	/** Pre-draw hook; nothing is drawn, so it is never called. */
	protected void a_(org.andengine.opengl.util.c glState, org.andengine.b.a.a_2 camera) {
	}

	/** Handles a touch; a plain sprite takes none. */
	@Override
	public boolean a(org.andengine.e.b.a_2 event, float localX, float localY) {
		return false;
	}

	/** Whether the sprite and its ancestors are visible and the scene point lies in its box (scale and rotation ignored). */
	@Override
	public boolean contains(float sceneX, float sceneY) {
		for (org.andengine.c.a_2 entity = this; entity != null; entity = entity.getParent()) {
			if (!entity.isVisible()) {
				return false;
			}
		}
		float left = getSceneX();
		float top = getSceneY();
		return sceneX >= left && sceneX < left + t() && sceneY >= top && sceneY < top + u();
	}
}
