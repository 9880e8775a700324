// Stand-in for the ad service's interstitial ad: show() records that it showed.
package com.google.android.gms.ads;

public class InterstitialAd {
	public int shown;

	/**
	 * Counts every call; the real ad shows only after one has loaded.
	 */
	public void show() {
		shown++;
	}
}
