// Stand-in for Google Play Games leaderboards (Play services is not on Maven Central): scores are
// kept on the client, and the leaderboard screens are Intents that carry the best scores.
package com.google.android.gms.games;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Collection;
import java.util.Collections;

public final class Games {

    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String ACTION_SHOW_ALL_LEADERBOARDS = "com.google.android.gms.games.SHOW_ALL_LEADERBOARDS";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";
    public static final String EXTRA_SCORES = "scores";

    public static final Leaderboards Leaderboards = new Leaderboards();

    public static final class Leaderboards {

        public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            checkConnected(client);
            // Stored at once here; Play Games submits to its server in the background.
            client.bestScores.merge(leaderboardId, score, Math::max);
        }

        public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return show(client, ACTION_SHOW_LEADERBOARD, Collections.singleton(leaderboardId))
                    .putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
        }

        public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            // Lists only scored boards here; Play Games shows every board.
            return show(client, ACTION_SHOW_ALL_LEADERBOARDS, client.bestScores.keySet());
        }

        private static Intent show(GoogleApiClient client, String action, Collection<String> ids) {
            checkConnected(client);
            Bundle scores = new Bundle();
            for (String id : ids) {
                if (client.bestScores.containsKey(id)) {
                    scores.putLong(id, client.bestScores.get(id));
                }
            }
            return new Intent(action).putExtra(EXTRA_SCORES, scores);
        }

        private static void checkConnected(GoogleApiClient client) {
            if (!client.isConnected()) {
                throw new IllegalStateException("GoogleApiClient is not connected yet.");
            }
        }
    }
}
