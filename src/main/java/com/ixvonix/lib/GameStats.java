package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;

/**
 * The player's stock of countdown-timer uses, stored in "misc_prefs" under
 * PREF_KEY_COUNT_DOWN_TIMER_REMAIN (1 when never written) and observed on countDownRemaining.
 */
public final class GameStats {
    public final MutableLiveData<Integer> countDownRemaining = new MutableLiveData<>();

    public GameStats() {
        countDownRemaining.setValue(PreferenceStore.INSTANCE.getInt("PREF_KEY_COUNT_DOWN_TIMER_REMAIN", 1));
    }
}
