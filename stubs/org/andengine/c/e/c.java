// Stand-in for the engine's button sprite: a tap calls a(x, y).
package org.andengine.c.e;

/**
 * No pressed tile or click listener, unlike the real button sprite.
 */
public class c extends f {
	public c(float pX, float pY, org.andengine.opengl.c.a pRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pRegion, pVertexBufferObjectManager);
	}
}
