// Stand-in for the engine's text.
package org.andengine.c.f;

public class b_2 extends org.andengine.c.a {
	private CharSequence text;

	public b_2(float pX, float pY, org.andengine.opengl.a.a pFont, CharSequence pText, c pOptions, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY);
		text = pText;
	}

	/**
	 * Any length is accepted; the real Text throws when new text outgrows the length it was built
	 * with.
	 */
	public void a(CharSequence pText) {
		text = pText;
	}

	public CharSequence getText() {
		return text;
	}
}
