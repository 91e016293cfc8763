package com.ixvonix.lib;

/**
 * One honour badge: earned by finishing a given number of stages, rewarded with hints once
 * claimed. The callers read the same values under several names: stage, requiredStage and
 * targetCount are the stage count; id, key and claimKey the key stored in
 * PREF_KEY_ACHIEVEMENT_CLAIMED_SET; hintReward and rewardCoins the hints it gives; icon and iconRes
 * the badge drawable.
 */
public final class Achievement {
    public final String id;
    public final String key;
    public final String claimKey;
    public final String type;
    public final int stage;
    public final int requiredStage;
    public final int targetCount;
    public final int hintReward;
    public final int rewardCoins;
    public final int icon;
    public final int iconRes;
    public final int titleRes;
    /** Set when a list is built for the achievement screen: already claimed. */
    public boolean claimed;

    public Achievement(int stage, int hintReward, int iconRes, int titleRes) {
        this.id = "achievement_" + stage;
        this.key = this.id;
        this.claimKey = this.id;
        this.type = "stage_" + stage;
        this.stage = stage;
        this.requiredStage = stage;
        this.targetCount = stage;
        this.hintReward = hintReward;
        this.rewardCoins = hintReward;
        this.icon = iconRes;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }

    /** A copy carrying the claimed flag, for the achievement screen. */
    public final Achievement withClaimed(boolean claimed) {
        Achievement copy = new Achievement(this.stage, this.hintReward, this.iconRes, this.titleRes);
        copy.claimed = claimed;
        return copy;
    }
}
