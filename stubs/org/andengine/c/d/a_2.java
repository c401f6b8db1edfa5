// Stand-in for the 2D engine's tiled sprite (no drawing): a sprite that shows one tile of a tiled region.
package org.andengine.c.d;

import org.andengine.opengl.c.c.f;

public class a_2 extends d {
	private int tileIndex;

	public a_2(float x, float y, f region, org.andengine.opengl.d.e vertexBufferManager) {
		this(x, y, region, vertexBufferManager, org.andengine.opengl.d.a_2.DYNAMIC);
	}

	/** The draw type only matters to a renderer, so it is ignored. */
	public a_2(float x, float y, f region, org.andengine.opengl.d.e vertexBufferManager,
			org.andengine.opengl.d.a_2 drawType) {
		super(x, y, region, vertexBufferManager);
	}

	/** Sets the tile shown (not checked against the tile count). */
	public void b(int tileIndex) {
		this.tileIndex = tileIndex;
	}

	public int getCurrentTileIndex() {
		return tileIndex;
	}
}
