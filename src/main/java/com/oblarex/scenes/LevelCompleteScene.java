/*
 * Records the result of a finished level and shows the results screen. Progress is saved to local
 * preferences, the level's counters are added to lifetime totals, and, when Play Games is
 * connected, those totals go to leaderboards and achievements. The constructor sets up the scene
 * and three star objects once, and show must then be called for each completion. show resets
 * highScore and finished, computes and saves progress, then adds a counting score text, the play,
 * quit and share buttons, and possibly a rating prompt. highScore links saving to counting: it
 * keeps the previous best, so the counting callback can tell whether a new record was set.
 */
package com.oblarex.scenes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.oblarex.game.GameScene;
import com.oblarex.manager.GameManager;
import com.rabbit.tunes.R;

import org.andengine.c.f.b_2;

public final class LevelCompleteScene extends org.andengine.c.b.b{
	private Activity activity; 
	GoogleApiClient googleApiClient;
	private org.andengine.c.e.f star1;
	private org.andengine.c.e.f star2; 
	private org.andengine.c.e.f star3;
	private float centerX;
	/**
	 * Previous best for the level being shown, read from preferences before this call saves the
	 * new score. It stays "0" on a first completion, so any positive score counts as a new record.
	 */
	private String highScore = "0";
	/**
	 * Set false at the start of show and true only inside the callback created with 2.5f, after
	 * the optional ad call.
	 */
	boolean finished = false;
	public LevelCompleteScene(org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(0, 0,GameManager.getInstance().cameraWidth, GameManager.getInstance().cameraHeight, vertexBufferObjectManager);
		a(org.andengine.g.a.c.a_2.i);
		
		googleApiClient = GameManager.getInstance().googleApiClient;
		activity = GameManager.getInstance().activity;
		
		float w = GameManager.getInstance().cameraWidth;
		float h = GameManager.getInstance().cameraHeight;
		// Half the camera width; show places the title, score texts and buttons relative to it.
		centerX = w/2;

		org.andengine.c.b.b bg = new org.andengine.c.b.b(B()/2, D()/2, w, h, vertexBufferObjectManager);
		bg.a(org.andengine.g.a.c.a_2.b_3);
		bg.h(0.5f);
		c(bg);
		
		h(0);
		
		//stars
		star1 = new org.andengine.c.e.f(350, 250, GameManager.getInstance().starRegion, vertexBufferObjectManager);
		// The three stars sit 100 units apart on y 250; show later sets their aM values, starting
		// star1 at 0 and the other two at 1 until the count reaches their thresholds.
		star2 = new org.andengine.c.e.f(450, 250, GameManager.getInstance().starRegion, vertexBufferObjectManager);
		star3 = new org.andengine.c.e.f(550, 250, GameManager.getInstance().starRegion, vertexBufferObjectManager);
		c(star1);
		c(star2);
		c(star3);
		
	}
	public final void show(final GameScene gameScene, org.andengine.b.a.b camera, final int level,final int score, final int maxScore, final int coins, final int enemiesKilled, final int blocksDestroyed, final int hiddenBlocks) {
		this.finished = false;
		a(new org.andengine.b.b.b.b(2.5f, new org.andengine.b.b.b.a_2(){
			@Override
			public void a(org.andengine.b.b.b.b pTimerHandler) {
				// The ad call depends on a string resource whose text must be exactly "true".
				if(GameManager.getInstance().activity.getString(R.string.show_ad_in_level_complete_scene).equals("true")){
					GameManager.getInstance().activity.showAd();
				}
				finished = true;
			}
		}));
		GameManager.getInstance().levelComplete=true;
		highScore = "0";
		
		// The "levels" preferences hold 20 levels per key. Each "pointsN" key stores
		// "score,stars;" entries in level order, so level 23 reads "points1" and uses index
		// (23-1)%20 = 2.
		final SharedPreferences sp = GameManager.getInstance().activity.getSharedPreferences("levels", 0);
		String levels = sp.getString("points"+(level-1)/20, "");
		String[] levelsArray = levels.split(";");

		SharedPreferences prefs = GameManager.getInstance().activity.getSharedPreferences("play_games", 0);
		SharedPreferences.Editor edit = prefs.edit();
		
		// Lifetime totals grow by this level's counters on every completion, replays included.
		// They are saved even when Play Games is not connected, so later submissions carry the
		// whole sum.
		int totalScore = prefs.getInt("totalScoreGP", 0) + score;
		int blocks = prefs.getInt("blocksDestroyedGP", 0) + blocksDestroyed;
		int hiddenBlocksFound = prefs.getInt("hiddenBlocksGP", 0) + hiddenBlocks;
		int killed = prefs.getInt("enemiesKilledGP", 0) + enemiesKilled;
		int collected = prefs.getInt("coinsCollectedGP", 0) + coins;

		int finishedLevels = 0;
		
		// Counts stored entries in keys points0 to points3, skipping empty keys because
		// "".split(";") yields one empty element. The count reflects preferences before this call
		// writes the current level, so a first completion is only counted on the next show.
		for (int i = 0; i < 4; i++) {
			String lev = sp.getString("points"+i, "");

			if(!lev.equals("")){
				finishedLevels += lev.split(";").length;
			}
		}
		
		edit.putInt("levelsFinishedGP", finishedLevels);
		edit.putInt("totalScoreGP", totalScore);
		edit.putInt("coinsCollectedGP", collected);
		edit.putInt("enemiesKilledGP", killed);
		edit.putInt("blocksDestroyedGP", blocks);
		edit.putInt("hiddenBlocksGP", hiddenBlocksFound);
		

		edit.commit();
		if(googleApiClient!=null&&googleApiClient.isConnected()){
			Games.Leaderboards.submitScore(googleApiClient, activity.getString(R.string.leaderboard_total_score), totalScore);
			Games.Leaderboards.submitScore(googleApiClient, activity.getString(R.string.leaderboard_collected_coins), collected);
			Games.Leaderboards.submitScore(googleApiClient, activity.getString(R.string.leaderboard_destroyed_blocks), blocks);
			Games.Leaderboards.submitScore(googleApiClient, activity.getString(R.string.leaderboard_killed_enemies), killed);
			Games.Leaderboards.submitScore(googleApiClient, activity.getString(R.string.leaderboard_finished_levels), finishedLevels);
			Games.Leaderboards.submitScore(googleApiClient, activity.getString(R.string.leaderboard_hidden_blocks_found), hiddenBlocksFound);
			
			//coins Achievements
			if(coins>0){
				Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_100_coins_collected), coins);
				Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_1000_coins_collected), coins);
				Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_10000_coins_collected), coins);
			}
			//enemies acheivements
			if(enemiesKilled>0){
				Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_10_enemies_killed), enemiesKilled);
				Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_100_enemies_killed), enemiesKilled);
				Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_1000_enemies_killed), enemiesKilled);
				Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_5000_enemies_killed), enemiesKilled);
			}
			//hidden blocks Achievements
			if(hiddenBlocks>0){
				Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_5_hidden_blocks_found), hiddenBlocks);
				Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_10_hidden_blocks_found), hiddenBlocks);
				Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_25_hidden_blocks_found), hiddenBlocks);
				Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_50_hidden_blocks_found), hiddenBlocks);
				Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_100_hidden_blocks_found), hiddenBlocks);
			}

		}

		// A level counts as new when its index lies past the end of the stored list, or the key is
		// empty (splitting "" gives [""]). For example, level 2 with "500,2;" stored has length 1,
		// which is less than 2, so a new entry is appended at the end.
		if(!(levelsArray.length>=(level-1) % 20+1)||levelsArray[0].equals("")){//if first time here
			String stars = "1";
			// With maxScore 500, a score of 299 stays at one star because it is below 300; 400 or
			// more gives three.
			if(score>=maxScore*6f/10){
				stars = "2";
				if(score>=maxScore*8f/10){
					stars = "3";
				}
				
			}
			levels += score+","+stars+";";
		}
		else{
			highScore = levelsArray[(level-1) % 20].split(",")[0];
			// Only a strictly higher score replaces the stored entry. On a tie or a lower score,
			// the key is rewritten below with the unchanged string.
			if(score>Integer.valueOf(highScore)){
				String stars = "1";
				// With maxScore 1000, an improved score of 600 earns two stars and 800 earns
				// three.
				if(score>=maxScore*6f/10){
					stars = "2";
					if(score>=maxScore*8f/10){
						stars = "3";
					}
					
				}
				levelsArray[(level-1) % 20] = score+","+stars;
				levels = "";
				// Rebuilds the key with a ";" after each entry, keeping the format parsed above.
				for(String s:levelsArray){
					levels += s+";";
				}
			}
		}

		// Runs for every branch; when no record was set, levels is still the string read earlier.
		sp.edit().putString("points"+(level-1)/20, levels).commit();
		
		star1.aM = 0;
		star2.aM = 1;
		star3.aM = 1;
		
		b_2 levelComplete = new b_2(centerX, 400,GameManager.getInstance().font, GameManager.getInstance().activity.getString(R.string.levelcomplete), new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER),GameManager.getInstance().vertexBufferObjectManager);
		levelComplete.g(0.85f);
		c(levelComplete);
		
		final b_2 text = new b_2(centerX-150, 260,GameManager.getInstance().font, "00000000000000000000", new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT),GameManager.getInstance().vertexBufferObjectManager);
		text.g(0.85f);
		text.a("0");
		c(text);
		
		final b_2 highScoreTxt = new b_2(centerX, 130,GameManager.getInstance().font, "00000000000000000000", new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT),GameManager.getInstance().vertexBufferObjectManager);
		highScoreTxt.g(0.7f);
		highScoreTxt.a("");
		c(highScoreTxt);
		
		// counts the displayed score up to the reached score, lighting the stars on the way
		text.a(new org.andengine.b.b.b.b(0.05f, true, new org.andengine.b.b.b.a_2(){
			// The count rises by about a fortieth of the score per call, and by at least 1. A
			// score of 1000 gives step 25: after 40 calls shown equals 1000, and the 41st call
			// overshoots to 1025, which is clamped and triggers the record check. A score of 0 is
			// clamped on the first call.
			int step = Math.max(1, score/40);
			int shown = 0;
			@Override
			public void a(org.andengine.b.b.b.b pTimerHandler) {
				shown+=step;
				
				if(shown>score){
					shown = score;
					// highScore still holds the previous best, so this comparison decides between
					// the new-record text and the old high score.
					if(score>Integer.parseInt(highScore)){
						LevelCompleteScene.this.a(new org.andengine.b.b.b.b(0.5f, new org.andengine.b.b.b.a_2(){
							@Override
							public void a(org.andengine.b.b.b.b pTimerHandler) {
								if(GameManager.getInstance().newHighScoreSound!=null){
									GameManager.getInstance().newHighScoreSound.e();
								}
							}
						}));
						highScoreTxt.a(GameManager.getInstance().activity.getString(R.string.newhigh));
					}
					else{
						highScoreTxt.a(GameManager.getInstance().activity.getString(R.string.highscore)+" "+Integer.parseInt(highScore));
					}
					text.Q();
				}
				
				// Uses the same 60% and 80% thresholds as the saved rating, so the stars lit
				// during counting match the stars stored for this score.
				if(shown>=maxScore*6f/10){
					star2.aM = 0;
					if(shown>=maxScore*8f/10){
						star3.aM = 0;
					}
				}
				
				text.a(GameManager.getInstance().activity.getString(R.string.score)+"\t\t\t"+"\n"+shown);
			}
		}));
		
		final GameManager gameManager = GameManager.getInstance();
		final org.andengine.opengl.d.e vbom = gameManager.vertexBufferObjectManager;
		
		//play
		org.andengine.c.e.c play = new org.andengine.c.e.c(centerX-200, 60,
				gameManager.playButtonRegion, vbom){
			@Override
			public boolean a(float pX, float pY) {
					// Passes the same level number back to loadLevel, so play replays the level
					// just completed.
					gameManager.loadLevel(gameScene,level);
					return true;
			}
		};
		
		//quit
		org.andengine.c.e.c quit = new org.andengine.c.e.c(centerX, 60,
				gameManager.quitButtonRegion, vbom){
			@Override
			public boolean a(float pX, float pY) {
					gameManager.loadMenu(level,gameScene,true);
					return true;
			}
		};
		
		//share
		org.andengine.c.e.c share = new org.andengine.c.e.c(centerX+200, 60,
				gameManager.shareButtonRegion, vbom){
			@Override
			public boolean a(float pX, float pY) {
					gameManager.shareScore(gameScene,level);
					return true;	
			}
		};
		//Admob
		float admobX = centerX-60;
		float partnerX = centerX+60;
		// With hideExtras set, the two extra buttons are still created but placed at x -1000, left
		// of the scene's 0 to camera-width range.
		if(GameManager.getInstance().hideExtras){
			admobX = -1000f;
			partnerX = -1000f;
		}
		org.andengine.c.e.c admob = new org.andengine.c.e.c(admobX, 330,
				gameManager.admobButtonRegion, vbom){
			// Returns true and does nothing else.
			@Override
			public boolean a(float pX, float pY) {
					return true;	
			}
		};
		org.andengine.c.e.c partner = new org.andengine.c.e.c(partnerX, 330,
				gameManager.partnerButtonRegion, vbom){
			@Override
			public boolean a(float pX, float pY) {
					return true;	
			}
		};
		
		c(play);
		c(quit);
		c(share);
		admob.g(0.6f);
		partner.g(0.6f);
		c(admob);
		c(partner);
		
		gameScene.a(play);
		gameScene.a(quit);
		gameScene.a(share);
		gameScene.a(admob);
		gameScene.a(partner);
		camera.a((org.andengine.b.a.a.a_2)null);
		camera.p = null;
		
		b(camera.m(), camera.n()+80);
		gameScene.a(star1);
		gameScene.c(this);
		 
		// The rating prompt appears after each completion until gameRated is stored. hideExtras or
		// GameManager's rateLater flag suppresses it.
		if(!sp.getBoolean("gameRated", false)&&!GameManager.getInstance().hideExtras&&!GameManager.getInstance().rateLater){
			// Android dialogs must be built on the UI thread, so the builder runs through
			// runOnUiThread rather than on the calling thread.
			GameManager.getInstance().activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setMessage(GameManager.getInstance().activity.getString(R.string.rate));
					builder.setNegativeButton("Later", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();						
							// Later only sets the flag held in GameManager, while OK and Never
							// store gameRated in the levels preferences.
							GameManager.getInstance().rateLater = true;
						}
					});
					builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							sp.edit().putBoolean("gameRated", true).commit();
							// Opens this app's store page through the market scheme using the
							// package name.
							Intent marketIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+GameManager.getInstance().activity.getPackageName()));
							GameManager.getInstance().activity.startActivity(marketIntent);
						}
					});
					builder.setNeutralButton("Never", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							sp.edit().putBoolean("gameRated", true).commit();
						}
					});
					builder.show();
				}
			});
		}
	}
}
