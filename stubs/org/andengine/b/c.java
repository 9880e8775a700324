// Stand-in for the engine: holds the current scene and, once started, ticks it on the main looper.
package org.andengine.b;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class c {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private org.andengine.c.c.e scene;
	private long last;

	public void setScene(org.andengine.c.c.e pScene) {
		scene = pScene;
	}

	public org.andengine.c.c.e getScene() {
		return scene;
	}

	public void start() {
		last = SystemClock.uptimeMillis();
		handler.post(this::frame);
	}

	/**
	 * Runs on the main looper; the real engine updates on its own thread.
	 */
	private void frame() {
		long now = SystemClock.uptimeMillis();
		if (scene != null) {
			scene.tick((now - last) / 1000f);
		}
		last = now;
		handler.postDelayed(this::frame, 16);
	}
}
