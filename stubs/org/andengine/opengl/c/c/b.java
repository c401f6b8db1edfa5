// Stand-in for the 2D engine's texture region type (no drawing): texture and size.
package org.andengine.opengl.c.c;

import org.andengine.opengl.c.Texture;

public interface b {
	/** The texture the region lies on. */
	Texture a();

	/** Width. */
	float b();

	/** Height. */
	float c();
}
