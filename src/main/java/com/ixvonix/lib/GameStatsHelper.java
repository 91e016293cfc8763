package com.ixvonix.lib;

/**
 * Hands out the level's countdown timer and the stock of timer uses.
 */
public final class GameStatsHelper {
    public static final GameStatsHelper INSTANCE = new GameStatsHelper();
    private static GameStats gameStats;

    private GameStatsHelper() {
    }

    public static PlayTimer getPlayTimer() {
        return PlayTimer.INSTANCE;
    }

    public static PlayTimer getTimer() {
        return PlayTimer.INSTANCE;
    }

    public static synchronized GameStats getGameStats() {
        if (gameStats == null) {
            gameStats = new GameStats();
        }
        return gameStats;
    }
}
