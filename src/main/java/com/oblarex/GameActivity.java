/*
 * Starts the game when the activity is created. onCreate fills the shared GameManager singleton
 * with an 800 by 480 camera, the engine's buffer manager and font, six images read from the
 * assets, the new-high-score sound and a connected Play Games client. It then puts level 1 on the
 * engine and starts the engine. Other code reaches all of these through GameManager, and showAd
 * lets that code bring up the interstitial ad on the UI thread.
 */
package com.oblarex;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.GoogleApiClient;
import com.oblarex.manager.GameManager;

import org.andengine.opengl.c.a;

public class GameActivity extends Activity {
	public final InterstitialAd interstitialAd = new InterstitialAd();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameManager gameManager = GameManager.getInstance();
		gameManager.activity = this;
		gameManager.cameraWidth = 800;
		gameManager.cameraHeight = 480;
		gameManager.camera = new org.andengine.b.a.b(0, 0, gameManager.cameraWidth, gameManager.cameraHeight);
		gameManager.vertexBufferObjectManager = new org.andengine.opengl.d.e();
		gameManager.font = new org.andengine.opengl.a.a();
		gameManager.starRegion = new a(getAssets(), "gfx/star.png");
		gameManager.playButtonRegion = new a(getAssets(), "gfx/play.png");
		gameManager.quitButtonRegion = new a(getAssets(), "gfx/quit.png");
		gameManager.shareButtonRegion = new a(getAssets(), "gfx/share.png");
		gameManager.admobButtonRegion = new a(getAssets(), "gfx/admob.png");
		gameManager.partnerButtonRegion = new a(getAssets(), "gfx/partner.png");
		gameManager.newHighScoreSound = new org.andengine.a.b.a();
		gameManager.googleApiClient = new GoogleApiClient();
		gameManager.googleApiClient.connect();
		// The engine and menuScene must exist before loadLevel, which calls setScene on the
		// engine, and before any loadMenu.
		gameManager.engine = new org.andengine.b.c();
		gameManager.menuScene = new org.andengine.c.c.e();
		gameManager.loadLevel(null, 1);
		gameManager.engine.start();
	}

	public void showAd() {
		// runOnUiThread runs show at once when the caller is already on the UI thread, and posts
		// it otherwise.
		runOnUiThread(interstitialAd::show);
	}
}
