/*
 * Checks the level-complete screen by finishing real GameScenes under Robolectric and reading what
 * the screen leaves behind. That covers best scores in the "levels" preferences, running totals in
 * "play_games", what reached the recording Games maps, the score text and star tiles, the timed
 * ad, button taps, the rate prompt and the extra buttons. GameManager and the Games maps are
 * static and outlive each test's activity, so start() resets them. Time moves only when idle()
 * advances the main looper, where the engine posts its frames.
 */
package com.oblarex.scenes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.oblarex.GameActivity;
import com.oblarex.game.GameScene;
import com.oblarex.manager.GameManager;

import java.time.Duration;

import org.andengine.c.e.f;
import org.andengine.c.f.b_2;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LevelCompleteSceneTest {
	final GameManager gameManager = GameManager.getInstance();
	GameActivity activity;

	@Before
	public void start() {
		Games.Leaderboards.scores.clear();
		Games.Achievements.steps.clear();
		gameManager.rateLater = false;
		gameManager.hideExtras = false;
		// setupActivity runs onCreate, which refills GameManager with a new engine on level 1, a
		// connected client and a new sound whose play count starts at 0.
		activity = Robolectric.setupActivity(GameActivity.class);
	}

	// Plays the given level of the running game to its end (maxScore 1000, 3 blocks destroyed).
	GameScene finish(int level, int score, int coins, int enemiesKilled, int hiddenBlocks) {
		gameManager.loadLevel(null, level);
		GameScene scene = (GameScene) gameManager.engine.getScene();
		// With maxScore 1000, these tests expect 500 to earn one star, 700 and 750 two, and 800
		// and 900 three; blocksDestroyed is always 3.
		scene.levelCompleted(score, 1000, coins, enemiesKilled, 3, hiddenBlocks);
		return scene;
	}

	String page(int page) {
		// The page index is (level-1)/20, and null means nothing was saved on that page.
		return activity.getSharedPreferences("levels", 0).getString("points" + page, null);
	}

	int total(String key) {
		// A result of -1 marks a total that was never written.
		return activity.getSharedPreferences("play_games", 0).getInt(key, -1);
	}

	void idle(long millis) {
		// Advances the paused main looper's clock by millis and runs whatever falls due, including
		// the engine's 16 ms frames, so the screen's timers see that much time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	String text(GameScene scene, int child) {
		// Child 0 of the finished scene is the LevelCompleteScene; the tests read its child 5 as
		// the score text and its child 6 as the high-score line.
		return ((b_2) scene.children.get(0).children.get(child)).getText().toString();
	}

	int star(GameScene scene, int star) {
		// The tests read children 1 to 3 as the stars, expecting tile 1 before a star is earned
		// and lit and tile 0 after.
		return ((f) scene.children.get(0).children.get(star)).aM;
	}

	@Test
	public void finishingALevelShowsTheScreen() {
		GameScene scene = finish(1, 800, 5, 2, 1);
		assertTrue(scene.children.get(0) instanceof LevelCompleteScene);
		assertTrue(gameManager.levelComplete);
	}

	@Test
	public void keepsEachLevelsBestScoreAndStars() {
		// Levels 1 and 2 fill slots 0 and 1 of page 0. A higher 750 for level 1 replaces its
		// entry, while 740, below the saved 750, leaves it unchanged.
		finish(1, 700, 0, 0, 0);
		finish(2, 800, 0, 0, 0);
		assertEquals("700,2;800,3;", page(0));
		finish(1, 750, 0, 0, 0);
		assertEquals("750,2;800,3;", page(0));
		finish(1, 740, 0, 0, 0);
		assertEquals("750,2;800,3;", page(0));
	}

	@Test
	public void level23IsSlot2OfPage1() {
		// Seeds slots 0 and 1 of page 1 so that level 23, at slot (23-1)%20 = 2, lands after them
		// and is later replaced without touching them.
		activity.getSharedPreferences("levels", 0).edit().putString("points1", "1,1;2,1;").commit();
		finish(23, 500, 0, 0, 0);
		assertEquals("1,1;2,1;500,1;", page(1));
		finish(23, 900, 0, 0, 0);
		assertEquals("1,1;2,1;900,3;", page(1));
	}

	@Test
	public void addsTheLevelToThePlayersTotals() {
		finish(1, 800, 5, 2, 1);
		finish(2, 300, 4, 3, 0);
		// Each total is the sum of both finishes: score 800+300, enemies 2+3, blocks 3+3 from
		// finish(), hidden blocks 1+0 and coins 5+4.
		assertEquals(1100, total("totalScoreGP"));
		assertEquals(5, total("enemiesKilledGP"));
		assertEquals(6, total("blocksDestroyedGP"));
		assertEquals(1, total("hiddenBlocksGP"));
		assertEquals(9, total("coinsCollectedGP"));
		assertEquals(1, total("levelsFinishedGP")); // the levels saved before this one
	}

	@Test
	public void sendsScoresAndAchievementsToPlayGames() {
		finish(1, 800, 5, 2, 1);
		// The first finish sends the total score and adds each nonzero count of the level to its
		// achievement.
		assertEquals(800L, (long) Games.Leaderboards.scores.get("leaderboard_total_score"));
		assertEquals(5, (int) Games.Achievements.steps.get("achievement_10000_coins_collected"));
		assertEquals(2, (int) Games.Achievements.steps.get("achievement_10_enemies_killed"));
		assertEquals(1, (int) Games.Achievements.steps.get("achievement_100_hidden_blocks_found"));
		Games.Achievements.steps.clear();
		// The second finish sends the running totals, score 800+800 and coins 5+0. All its counts
		// are zero, and the test expects no increment call, since even an increment of 0 would
		// leave a key in the map.
		finish(2, 800, 0, 0, 0);
		assertEquals(1600L, (long) Games.Leaderboards.scores.get("leaderboard_total_score"));
		assertEquals(5L, (long) Games.Leaderboards.scores.get("leaderboard_collected_coins"));
		assertTrue(Games.Achievements.steps.isEmpty());
	}

	@Test
	public void keepsTotalsButSendsNothingWhenNotSignedIn() {
		// A client that was never connected reports isConnected false, so the totals are kept only
		// in the preferences.
		gameManager.googleApiClient = new GoogleApiClient();
		finish(1, 800, 5, 2, 1);
		assertEquals(800, total("totalScoreGP"));
		assertTrue(Games.Leaderboards.scores.isEmpty() && Games.Achievements.steps.isEmpty());
	}

	@Test
	public void countsTheScoreUpAndLightsTheStars() {
		GameScene scene = finish(1, 800, 0, 0, 0);
		// Right after finishing, star 2 is not yet lit. After 3 s the count has reached 800, all
		// three stars are lit, the new-high-score line shows and its sound has played once.
		assertEquals(1, star(scene, 2));
		idle(1000);
		assertNotEquals("Score\t\t\t\n800", text(scene, 5));
		idle(2000);
		assertEquals("Score\t\t\t\n800", text(scene, 5));
		assertEquals(0, star(scene, 1) + star(scene, 2) + star(scene, 3));
		assertEquals("New high score!", text(scene, 6));
		assertEquals(1, gameManager.newHighScoreSound.plays);
	}

	@Test
	public void showsTheStoredHighScoreAndOnlyTheEarnedStars() {
		finish(1, 700, 0, 0, 0);
		// 590 is below the saved 700, so the stored 700 is shown, star 2 stays unlit and no sound
		// plays.
		GameScene scene = finish(1, 590, 0, 0, 0);
		idle(3000);
		assertEquals("High score 700", text(scene, 6));
		assertEquals(1, star(scene, 2));
		assertEquals(0, gameManager.newHighScoreSound.plays);
	}

	@Test
	public void showsAnAdAfterTwoAndAHalfSeconds() {
		finish(1, 800, 0, 0, 0);
		// The ad is expected between 2.4 s and 2.6 s after finishing. showAd shows it at once
		// because the test already runs on the UI thread.
		idle(2400);
		assertEquals(0, activity.interstitialAd.shown);
		idle(200);
		assertEquals(1, activity.interstitialAd.shown);
	}

	// A tap as the engine delivers it: through the touch areas that the screen registered.
	boolean tap(GameScene scene, int area) {
		// Calls the registered touch area at (0, 0). The tests use areas 0 to 4 as play, quit,
		// share and the two extra buttons.
		return scene.touchAreas.get(area).a(0, 0);
	}

	@Test
	public void playLoadsTheSameLevelAgain() {
		GameScene scene = finish(3, 500, 0, 0, 0);
		assertTrue(tap(scene, 0));
		GameScene next = (GameScene) gameManager.engine.getScene();
		assertNotSame(scene, next);
		assertEquals(3, next.level);
	}

	@Test
	public void quitGoesToTheMenu() {
		assertTrue(tap(finish(1, 500, 0, 0, 0), 1));
		assertSame(gameManager.menuScene, gameManager.engine.getScene());
	}

	@Test
	public void shareSendsTheLevelsBestScore() {
		finish(1, 640, 0, 0, 0);
		// 640 is saved first and 500 doesn't replace it, so the shared text carries 640. The
		// chooser wraps the send intent in EXTRA_INTENT.
		assertTrue(tap(finish(1, 500, 0, 0, 0), 2));
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertEquals("Level 1 - High score 640", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	void answerRatePrompt(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// idle(0) runs whatever the click posted to the main looper without moving time.
		idle(0);
	}

	@Test
	public void ratePrompt() {
		SharedPreferences levels = activity.getSharedPreferences("levels", 0);
		// Sequence: the first finish prompts and Later is chosen. The next finish doesn't prompt
		// while rateLater is set. After the reset, the third finish prompts and Never stores
		// gameRated. A rated game isn't prompted, and with the preferences cleared but hideExtras
		// set there is still no prompt.
		finish(1, 500, 0, 0, 0);
		answerRatePrompt(AlertDialog.BUTTON_NEGATIVE); // Later
		finish(1, 500, 0, 0, 0);
		gameManager.rateLater = false;
		finish(1, 500, 0, 0, 0);
		answerRatePrompt(AlertDialog.BUTTON_NEUTRAL); // Never
		assertTrue(levels.getBoolean("gameRated", false));
		finish(1, 500, 0, 0, 0);
		levels.edit().clear().commit();
		gameManager.hideExtras = true;
		finish(1, 500, 0, 0, 0);
		// Only the Later and Never prompts have been shown so far, and no activity was started.
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		assertNull(shadowOf(activity).getNextStartedActivity());
		gameManager.hideExtras = false;
		// With extras shown again and gameRated cleared, the prompt returns; OK stores gameRated
		// and opens this app's store page.
		finish(1, 500, 0, 0, 0);
		answerRatePrompt(AlertDialog.BUTTON_POSITIVE); // OK
		assertTrue(levels.getBoolean("gameRated", false));
		assertEquals("market://details?id=com.rabbit.tunes", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void extrasSitSideBySideAndOnlyTakeTheTouch() {
		GameScene scene = finish(1, 500, 0, 0, 0);
		// Areas 3 and 4 are sprites 120 apart, at x 340 and 460. Tapping them must consume the
		// touch while leaving the scene in place and starting nothing.
		assertEquals(340, ((f) scene.touchAreas.get(3)).x, 0);
		assertEquals(460, ((f) scene.touchAreas.get(4)).x, 0);
		assertTrue(tap(scene, 3) && tap(scene, 4));
		assertSame(scene, gameManager.engine.getScene());
		assertNull(shadowOf(activity).getNextStartedActivity());
		gameManager.hideExtras = true;
		scene = finish(1, 500, 0, 0, 0);
		// With hideExtras set, both are placed at x -1000, left of the 800-wide camera.
		assertEquals(-1000, ((f) scene.touchAreas.get(3)).x, 0);
		assertEquals(-1000, ((f) scene.touchAreas.get(4)).x, 0);
	}
}
