// Stand-in for Google Play services' client (not on Maven Central): the player's connection and,
// in place of the Play Games server, the player's best score on each leaderboard.
package com.google.android.gms.common.api;

import java.util.HashMap;
import java.util.Map;

public class GoogleApiClient {

    public final Map<String, Long> bestScores = new HashMap<>();

    private boolean connected = false;

    /**
     * Connects at once; Play services' connect() is asynchronous.
     */
    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }
}
