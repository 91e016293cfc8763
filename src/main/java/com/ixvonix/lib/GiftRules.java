package com.ixvonix.lib;

/**
 * The gifts of the level bands on the finish screen: the hints a milestone's gift holds, 0 for a
 * stage that is no milestone. The milestones are those of the bands: 5, 10, 20 (up to 20), 30, 45,
 * 60 (up to 60), 80, 100, 125 (up to 125), then every 25 stages.
 */
public final class GiftRules {
    private GiftRules() {
    }

    public static int getGiftCount(int stage) {
        switch (stage) {
            case 5:
            case 10:
                return 1;
            case 20:
            case 30:
                return 2;
            case 45:
            case 60:
                return 3;
            case 80:
            case 100:
                return 4;
            case 125:
                return 5;
            default:
                return stage > 125 && (stage - 125) % 25 == 0 ? 5 : 0;
        }
    }
}
