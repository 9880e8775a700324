// Stand-in for the engine's text options; alignment is the renderer's.
package org.andengine.c.f;

public class c {
	/**
	 * The alignment is dropped; the real options keep it.
	 */
	public c(org.andengine.g.a.a.a_2 pAlign) {
	}
}
