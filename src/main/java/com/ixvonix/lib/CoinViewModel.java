package com.ixvonix.lib;

public final class CoinViewModel {
    public final ObservableValue<Integer> coinsRemain = new ObservableValue<>();

    public CoinViewModel() {
        // Reads the saved coin count, falling back to 30 when none is stored yet.
        Integer coinRemain = AdShownPrefs.prefs.getInt("PREF_KEY_COIN_REMAIN", 30);
        coinsRemain.setValue(coinRemain);
    }
}
