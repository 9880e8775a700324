// Stand-in for the engine's tiled sprite; aM is the tile shown. A tap on it does nothing.
package org.andengine.c.e;

public class f extends org.andengine.c.a implements org.andengine.c.c.d {
	public int aM;

	/**
	 * The region is ignored; the real sprite draws it.
	 */
	public f(float pX, float pY, org.andengine.opengl.c.a pRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY);
	}

	@Override
	public boolean a(float pX, float pY) {
		return false;
	}
}
