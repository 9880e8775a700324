// Stand-in for the engine's rectangle.
package org.andengine.c.b;

/**
 * Keeps a position and a fixed size, returned by B() and D(); the vertex buffer manager argument
 * goes unused.
 */
public class b extends org.andengine.c.a {
	private final float width, height;

	public b(float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY);
		width = pWidth;
		height = pHeight;
	}

	public float B() {
		return width;
	}

	public float D() {
		return height;
	}
}
