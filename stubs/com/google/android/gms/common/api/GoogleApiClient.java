// Stand-in for Play Games' client (a sign-in service): connect() signs in at once.
package com.google.android.gms.common.api;

public class GoogleApiClient {
	private boolean connected;

	/**
	 * Connects at once; the real connect() is asynchronous.
	 */
	public void connect() {
		connected = true;
	}

	public boolean isConnected() {
		return connected;
	}
}
