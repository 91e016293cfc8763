package com.ixvonix.lib;

/** What a store merchandise grants. */
public enum MerchandiseType {
    HINT,
    TIMER,
    REMOVE_ADS
}
