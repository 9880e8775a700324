// Stand-in for the engine's scene: an entity that keeps its registered touch areas.
package org.andengine.c.c;

import java.util.ArrayList;
import java.util.List;

public class e extends org.andengine.c.a {
	/**
	 * Nothing delivers touches to these areas; the real scene does.
	 */
	public final List<d> touchAreas = new ArrayList<>();

	public e() {
		super(0, 0);
	}

	public void a(d pTouchArea) {
		touchAreas.add(pTouchArea);
	}
}
