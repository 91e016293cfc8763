package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;

public final class CoinViewModel extends CoinModel {
    public final MutableLiveData<Integer> coinsRemain = new MutableLiveData<>();

    public CoinViewModel() {
        // Reads the saved coin count, falling back to 30 when none is stored yet.
        Integer coinRemain = AdShownPrefs.prefs.getInt("PREF_KEY_COIN_REMAIN", 30);
        coinsRemain.setValue(coinRemain);
    }
}
