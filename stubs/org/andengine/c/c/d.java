// Stand-in for the engine's touch area: a tap on it calls a(x, y).
package org.andengine.c.c;

public interface d {
	boolean a(float pX, float pY);
}
