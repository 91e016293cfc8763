package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

/**
 * The player's reward hints: how many are held (stored in "misc_prefs" under
 * PREF_KEY_HINT_REMAIN) and whether unlimited hints are granted. Every instance, whichever
 * screen asked for it, shares the same observable count, so a hint claimed on the finish screen
 * or in the achievement dialog shows in the playground at once.
 */
public final class HintRewardViewModel extends AndroidViewModel {
    /** One count for the whole process, seeded from the stored value on first use. */
    public static MutableLiveData<Integer> sharedHintCount;

    public final Application application;
    public final MutableLiveData<Integer> hintCount;
    /** The same observable as hintCount, under the name the playground reads. */
    public final MutableLiveData<Integer> hintCountLiveData;
    /** True while unlimited hints are granted; then using a hint costs nothing. */
    public final MutableLiveData<Boolean> hintAvailable;

    public HintRewardViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.application = application;
        synchronized (HintRewardViewModel.class) {
            if (sharedHintCount == null) {
                sharedHintCount = new MutableLiveData<>(AdShownPrefs.getInt(application, "PREF_KEY_HINT_REMAIN", 1));
            }
        }
        this.hintCount = sharedHintCount;
        this.hintCountLiveData = sharedHintCount;
        this.hintAvailable = UnlimitedHintsPrefs.unlimitedHintsLiveData;
    }

    public final int getHints() {
        Integer value = this.hintCount.getValue();
        return value != null ? value.intValue() : 0;
    }

    /** Stores the count and shows it to every observer. */
    public final void setHintCount(int count) {
        AdShownPrefs.putInt(this.application, "PREF_KEY_HINT_REMAIN", count);
        this.hintCount.setValue(Integer.valueOf(count));
    }

    /** Adds claimed hints (achievements, rewards, the developer cheat). */
    public final void addHints(int amount) {
        setHintCount(getHints() + amount);
    }

    /** Adds the hints of an achievement reward. */
    public final void increaseHintCount(int amount) {
        addHints(amount);
    }

    /** Adds the hints a rewarded ad granted. */
    public final void updateHint(int amount) {
        addHints(amount);
    }
}
