package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;

public final class CoinViewModel extends CoinModel {
    /** The saved coin count (30 when none is stored yet): CoinModel's shared count. */
    public final MutableLiveData<Integer> coinsRemain = coinCount;
}
