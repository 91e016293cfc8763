package com.ixvonix.lib;

/**
 * The playground's access to the countdown timer and to the stock of timer uses.
 */
public final class PlayTimerManager {
    private PlayTimerManager() {
    }

    public static PlayTimer playTimer() {
        return GameStatsHelper.getPlayTimer();
    }

    /** Adds count timer uses (a rewarded ad gives one) to the stored stock. */
    public static void addTimer(int count) {
        PreferenceStore store = PreferenceStore.INSTANCE;
        int remaining = store.getInt("PREF_KEY_COUNT_DOWN_TIMER_REMAIN", 1) + count;
        store.putInt("PREF_KEY_COUNT_DOWN_TIMER_REMAIN", remaining);
        GameStatsHelper.getGameStats().countDownRemaining.postValue(remaining);
    }
}
