package com.ixvonix.lib;

/**
 * The gifts of the level bands on the finish screen: the hints the badge of a milestone stage pays
 * (AchievementManager), 0 for a stage that has no badge.
 */
public final class GiftRules {
    private GiftRules() {
    }

    public static int getGiftCount(int stage) {
        for (Achievement achievement : AchievementManager.achievements) {
            if (achievement.stage == stage) {
                return achievement.hintReward;
            }
        }
        return 0;
    }
}
