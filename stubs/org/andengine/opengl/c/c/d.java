// Stand-in for the 2D engine's texture region (no drawing): a rectangle on a texture.
package org.andengine.opengl.c.c;

import org.andengine.opengl.c.Texture;

public class d implements b {
	private final Texture texture;
	private final float x, y, width, height;

	public d(Texture texture, float x, float y, float width, float height) {
		this.texture = texture;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	@Override
	public Texture a() {
		return texture;
	}

	@Override
	public float b() {
		return width;
	}

	@Override
	public float c() {
		return height;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}
