// Stand-in for the engine's colour: i is transparent, b_3 black.
package org.andengine.g.a.c;

public class a_2 {
	/**
	 * Empty objects; real colours carry RGBA values.
	 */
	public static final a_2 i = new a_2(), b_3 = new a_2();
}
