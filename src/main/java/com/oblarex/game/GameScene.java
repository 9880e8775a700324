/*
 * A scene for one level, whose number is fixed at construction. When the level ends,
 * levelCompleted builds a LevelCompleteScene with the shared buffer manager and hands it this
 * scene, the shared camera, the level number and all the results.
 */
package com.oblarex.game;

import com.oblarex.manager.GameManager;
import com.oblarex.scenes.LevelCompleteScene;

// One level being played; the play itself is not part of this project.
public class GameScene extends org.andengine.c.c.e {
	public final int level;

	public GameScene(int level) {
		this.level = level;
	}

	// Called by the level's play when the level is done.
	public void levelCompleted(int score, int maxScore, int coins, int enemiesKilled, int blocksDestroyed, int hiddenBlocks) {
		GameManager gameManager = GameManager.getInstance();
		new LevelCompleteScene(gameManager.vertexBufferObjectManager).show(this, gameManager.camera, level, score, maxScore, coins, enemiesKilled, blocksDestroyed, hiddenBlocks);
	}
}
