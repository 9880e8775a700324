// Stand-in for Play Games' leaderboards and achievements: keeps what was sent so a run can read it.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;
import java.util.HashMap;
import java.util.Map;

public final class Games {
	public static final class Leaderboards {
		public static final Map<String, Long> scores = new HashMap<>();

		public static void submitScore(GoogleApiClient pClient, String pLeaderboardId, long pScore) {
			// Keeps the last score sent; real leaderboards keep the best.
			scores.put(pLeaderboardId, pScore);
		}
	}

	public static final class Achievements {
		public static final Map<String, Integer> steps = new HashMap<>();

		public static void increment(GoogleApiClient pClient, String pAchievementId, int pSteps) {
			steps.merge(pAchievementId, pSteps, Integer::sum);
		}
	}
}
