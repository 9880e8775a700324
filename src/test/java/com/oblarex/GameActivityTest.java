/*
 * Starts GameActivity under Robolectric and checks that onCreate filled the shared GameManager:
 * the started activity is stored, the engine shows level 1, the star and partner images were
 * decoded from the assets, and the Play Games client is connected.
 */
package com.oblarex;

import static org.junit.Assert.*;

import com.oblarex.game.GameScene;
import com.oblarex.manager.GameManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	@Test
	public void startLoadsLevelOneWithAFilledGameManager() {
		GameActivity activity = Robolectric.setupActivity(GameActivity.class);
		GameManager gameManager = GameManager.getInstance();
		assertSame(activity, gameManager.activity);
		assertEquals(1, ((GameScene) gameManager.engine.getScene()).level);
		assertEquals(128, gameManager.starRegion.bitmap.getWidth());
		assertNotNull(gameManager.partnerButtonRegion.bitmap);
		assertTrue(gameManager.googleApiClient.isConnected());
	}
}
