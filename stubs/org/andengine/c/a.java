// Stand-in for the engine's base entity: colour, alpha, scale, position, children and timers.
package org.andengine.c;

import java.util.ArrayList;
import java.util.List;

public class a {
	public float x, y, alpha = 1, scale = 1;
	public org.andengine.g.a.c.a_2 color;
	public final List<a> children = new ArrayList<>();
	final List<org.andengine.b.b.b.b> timers = new ArrayList<>();

	public a(float pX, float pY) {
		b(pX, pY);
	}

	public void a(org.andengine.g.a.c.a_2 pColor) {
		color = pColor;
	}

	public void h(float pAlpha) {
		alpha = pAlpha;
	}

	public void g(float pScale) {
		scale = pScale;
	}

	public void b(float pX, float pY) {
		x = pX;
		y = pY;
	}

	/**
	 * No parent check; the real attachChild throws for a child that already has one.
	 */
	public void c(a pChild) {
		children.add(pChild);
	}

	public void a(org.andengine.b.b.b.b pTimer) {
		timers.add(pTimer);
	}

	public void Q() {
		timers.clear();
	}

	// Runs the due timers of this entity, then its children's.
	public void tick(float pSeconds) {
		for (org.andengine.b.b.b.b timer : new ArrayList<>(timers)) {
			if (timers.contains(timer) && timer.tick(pSeconds)) {
				timers.remove(timer);
			}
		}
		for (a child : new ArrayList<>(children)) {
			child.tick(pSeconds);
		}
	}
}
