package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for Google Play Games services' Games. No games service is rebuilt: the stand-in
 * client is never connected, so scores and achievements sent here go nowhere (the calls do
 * nothing), and the screen getters return a plain Intent.
 */
public final class Games {
    public static final Object API = new Object();
    public static final String SCOPE_GAMES = "https://www.googleapis.com/auth/games";

    public static final class Leaderboards {
        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
        }

        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return new Intent();
        }

        public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            return new Intent();
        }
    }

    public static final class Achievements {
        public static void unlock(GoogleApiClient client, String id) {
        }

        public static void unlockImmediate(GoogleApiClient client, String id) {
        }

        public static void reveal(GoogleApiClient client, String id) {
        }

        public static void revealImmediate(GoogleApiClient client, String id) {
        }

        public static void increment(GoogleApiClient client, String id, int numSteps) {
        }

        public static void setSteps(GoogleApiClient client, String id, int numSteps) {
        }

        public static Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent();
        }
    }
}
