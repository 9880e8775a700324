// Stand-in for the engine's camera: its centre, its HUD and the entity it chases (p).
package org.andengine.b.a;

public class b {
	private final float x, y, width, height;
	public org.andengine.b.a.a.a_2 hud;
	public org.andengine.c.a p;

	public b(float pX, float pY, float pWidth, float pHeight) {
		x = pX;
		y = pY;
		width = pWidth;
		height = pHeight;
	}

	public float m() {
		return x + width / 2;
	}

	public float n() {
		return y + height / 2;
	}

	public void a(org.andengine.b.a.a.a_2 pHud) {
		hud = pHud;
	}
}
