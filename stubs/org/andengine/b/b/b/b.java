// Stand-in for the engine's timer: calls back once after its seconds, or each time they pass.
package org.andengine.b.b.b;

public class b {
	private final float seconds;
	private final boolean repeat;
	private final a_2 callback;
	private float elapsed;

	public b(float pSeconds, a_2 pCallback) {
		this(pSeconds, false, pCallback);
	}

	public b(float pSeconds, boolean pRepeat, a_2 pCallback) {
		seconds = pSeconds;
		repeat = pRepeat;
		callback = pCallback;
	}

	// Adds engine time; true once a one-shot timer has fired.
	public boolean tick(float pSeconds) {
		elapsed += pSeconds;
		if (elapsed < seconds) {
			return false;
		}
		elapsed -= seconds;
		callback.a(this);
		return !repeat;
	}
}
