/*
 * Reward item with a fixed amount of one and an empty type.
 */
package com.ixvonix.lib;

import com.google.android.gms.ads.rewarded.RewardItem;

public class EmptyRewardItem implements RewardItem {

    @Override
    public int getAmount() {
        return 1;
    }

    @Override
    public String getType() {
        return "";
    }
}
