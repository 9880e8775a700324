// Stand-in for the engine's sound (audio is a device): e() plays it, and plays counts how often.
package org.andengine.a.b;

public class a {
	public int plays;

	public void e() {
		plays++;
	}
}
