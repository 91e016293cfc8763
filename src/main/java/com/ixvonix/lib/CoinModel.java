package com.ixvonix.lib;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The player's coins, stored in "misc_prefs" under PREF_KEY_COIN_REMAIN. The activity's
 * CoinViewModel is one of these; every instance shares the same observable count, so coins
 * spent or won on any screen show on every other.
 */
public class CoinModel extends ViewModel {
    /** One count for the whole process, seeded from the stored value (30 when none) on first use. */
    public static MutableLiveData<Integer> sharedCoinCount;

    public final MutableLiveData<Integer> coinCount;
    /** The same observable as coinCount, under the names the playground and home screen read. */
    public final MutableLiveData<Integer> coinCountLiveData;
    public final MutableLiveData<Integer> coinLiveData;

    public CoinModel() {
        synchronized (CoinModel.class) {
            if (sharedCoinCount == null) {
                sharedCoinCount = new MutableLiveData<>(AdShownPrefs.prefs.getInt("PREF_KEY_COIN_REMAIN", 30));
            }
        }
        this.coinCount = sharedCoinCount;
        this.coinCountLiveData = sharedCoinCount;
        this.coinLiveData = sharedCoinCount;
    }

    public final int getCoins() {
        Integer value = this.coinCount.getValue();
        return value != null ? value.intValue() : 0;
    }

    /** Stores the count and shows it to every observer. */
    public final void setCoins(int coins) {
        SharedPreferences prefs = AdShownPrefs.prefs;
        prefs.edit().putInt("PREF_KEY_COIN_REMAIN", coins).apply();
        this.coinCount.setValue(Integer.valueOf(coins));
    }

    public final void addCoins(int amount) {
        setCoins(getCoins() + amount);
    }

    /** Adds the coins a finished animation has brought to the counter. */
    public final void update(Integer amount) {
        addCoins(amount != null ? amount.intValue() : 0);
    }
}
