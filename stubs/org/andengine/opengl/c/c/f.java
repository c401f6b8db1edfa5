// Stand-in for the 2D engine's tiled texture region (no drawing): one region per tile, sized like the first.
package org.andengine.opengl.c.c;

import org.andengine.opengl.c.Texture;

public class f implements b {
	private final Texture texture;
	private final b[] tiles;

	public f(Texture texture, b... tiles) {
		this.texture = texture;
		this.tiles = tiles.clone();
	}

	@Override
	public Texture a() {
		return texture;
	}

	@Override
	public float b() {
		return tiles[0].b();
	}

	@Override
	public float c() {
		return tiles[0].c();
	}

	public int getTileCount() {
		return tiles.length;
	}
}
