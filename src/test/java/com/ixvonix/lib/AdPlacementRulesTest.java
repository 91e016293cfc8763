package com.ixvonix.lib;

import static com.ixvonix.lib.AdPlacementsTest.force;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the ad placements rest on (AdPlacementRules): a location's every-n-times cap counts
 * the chances skipped since its last ad, and new players get the new_user_ caps. Remote values are
 * forced the game's own way (prefFirebaseForceValue_<key> in "misc_prefs").
 */
@RunWith(RobolectricTestRunner.class)
public class AdPlacementRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshRemoteConfig() {
        StagePlayer.resetRemoteConfig();
    }

    @Test
    public void everyThirdTimeCountsTheChancesSkippedSinceTheLastAd() {
        force("new_user_duration", "0");
        force("show_ad_every_n_times_exit_detail", "3");
        AdPlacementRules.recordAdShown("ad_exit_detail");
        // A look without counting (the placement only preloads) skips nothing.
        assertFalse(AdPlacementRules.shouldShowAd("ad_exit_detail", false, context));
        assertFalse(AdPlacementRules.shouldShowAd("ad_exit_detail", false, context));
        assertFalse(AdPlacementRules.shouldShowAd("ad_exit_detail", true, context));
        assertFalse(AdPlacementRules.shouldShowAd("ad_exit_detail", true, context));
        assertTrue(AdPlacementRules.shouldShowAd("ad_exit_detail", true, context));
        // Due until the ad is shown; then the count starts again.
        assertTrue(AdPlacementRules.shouldShowAd("ad_exit_detail", true, context));
        AdPlacementRules.recordAdShown("ad_exit_detail");
        assertFalse(AdPlacementRules.shouldShowAd("ad_exit_detail", true, context));
        // A cap of 0 turns the location off.
        force("show_ad_every_n_times_exit_detail", "0");
        assertFalse(AdPlacementRules.shouldShowAd("ad_exit_detail", true, context));
    }

    @Test
    public void newPlayersGetTheNewUserCaps() {
        // Installed just now: within new_user_duration (24 h), the splash's new-user cap 0 holds.
        AdPlacementRules.recordAdShown("ad_splash");
        force("show_ad_every_n_times_splash", "1");
        assertFalse(AdPlacementRules.shouldShowAd("ad_splash", true, context));
        force("new_user_duration", "0");
        // Past those hours the regular cap (every time) applies.
        assertTrue(AdPlacementRules.shouldShowAd("ad_splash", true, context));
    }
}
