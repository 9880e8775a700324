/*
 * Keeps one instance for the whole process holding the objects every scene shares: the activity,
 * camera, engine, resources, Play Games client and three flags. GameActivity.onCreate sets the
 * fields. loadLevel and loadMenu swap the engine's scene, so engine must be set before either is
 * called. shareScore reads a level's saved best score and offers it through the system share
 * chooser.
 */
package com.oblarex.manager;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.oblarex.GameActivity;
import com.oblarex.game.GameScene;
import com.rabbit.tunes.R;

public final class GameManager {
	private static final GameManager INSTANCE = new GameManager();

	public GameActivity activity;
	public float cameraWidth;
	public float cameraHeight;
	public org.andengine.b.a.b camera;
	public org.andengine.b.c engine;
	public org.andengine.c.c.e menuScene;
	public org.andengine.opengl.d.e vertexBufferObjectManager;
	public org.andengine.opengl.a.a font;
	public org.andengine.opengl.c.a starRegion, playButtonRegion, quitButtonRegion, shareButtonRegion, admobButtonRegion, partnerButtonRegion;
	public org.andengine.a.b.a newHighScoreSound;
	public GoogleApiClient googleApiClient;
	public boolean levelComplete;
	public boolean hideExtras;
	public boolean rateLater;

	public static GameManager getInstance() {
		return INSTANCE;
	}

	public void loadLevel(GameScene gameScene, int level) {
		levelComplete = false;
		engine.setScene(new GameScene(level));
	}

	/**
	 * All three arguments are ignored, and the one shared menuScene is always shown.
	 */
	public void loadMenu(int level, GameScene gameScene, boolean b) {
		engine.setScene(menuScene);
	}

	// Shares the best score that LevelCompleteScene saved for this level ("score,stars" at its slot).
	public void shareScore(GameScene gameScene, int level) {
		// Scores are stored 20 levels to a key: level 23 reads key "points1" and, below, slot
		// (23-1)%20 = 2 of its ';'-separated "score,stars" entries.
		String[] levelsArray = activity.getSharedPreferences("levels", 0).getString("points" + (level - 1) / 20, "").split(";");
		// When the page has too few entries to reach the slot, "0" is shared instead.
		String highScore = levelsArray.length > (level - 1) % 20 ? levelsArray[(level - 1) % 20].split(",")[0] : "0";
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, "Level " + level + " - " + activity.getString(R.string.highscore) + " " + highScore);
		activity.startActivity(Intent.createChooser(send, null));
	}
}
