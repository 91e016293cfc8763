/*
 * Grants an achievement's reward at most once. The set of claimed ids is read from stored prefs,
 * and only if this achievement is absent does a hint reward add hints to the finish screen's model
 * and show them. After that the id is added and the set is saved back.
 */
package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;
import com.norsalix.art.activity.fragment.FinishFragment;
import com.norsalix.art.view.HintRewardView;

import java.util.HashSet;
import java.util.Set;

public final class HintRewardClaimListener implements AchievementFinishDialog.HintRewardCallback {

    public final FragmentActivity activity;

    public final Achievement achievement;

    public final FinishFragment finishFragment;

    public HintRewardClaimListener(FragmentActivity activity, Achievement achievement, FinishFragment finishFragment) {
        this.activity = activity;
        this.achievement = achievement;
        this.finishFragment = finishFragment;
    }

    @Override
    public void onHintRewarded(String rewardType, int rewardAmount) {
        AdShownPrefs prefs = AdShownPrefs.INSTANCE;
        FragmentActivity activity = this.activity;

        Intrinsics.checkNotNullParameter(rewardType, "rewardType");

        // Only grant the reward once per achievement.
        String ACHIEVEMENT_CLAIMED_SET_KEY = "PREF_KEY_ACHIEVEMENT_CLAIMED_SET";

        Set<String> claimedAchievements = prefs.getStringSet(activity, ACHIEVEMENT_CLAIMED_SET_KEY);
        String achievementId = achievement.id;
        // claimedSet is the same object as the stored-set result, so adding to it changes what
        // gets saved below.
        HashSet<String> claimedSet = (HashSet<String>) claimedAchievements;

        boolean alreadyClaimed = claimedSet.contains(achievementId);
        if (!alreadyClaimed) {
            FinishFragment fragment = finishFragment;
            int defaultStage = FinishFragment.DEFAULT_STAGE;

            // A reward of any other type grants nothing here, yet it still marks the achievement
            // as claimed.
            if (Intrinsics.areEqual(rewardType, "hint")) {
                HintRewardViewModel viewModel = fragment.hintRewardModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("hintRewardViewModel");
                    throw null;
                }
                // The model and the reward view must both be bound. A missing one throws before
                // the save, so the id stays unclaimed.
                viewModel.addHints(rewardAmount);
                HintRewardView rewardView = fragment.hintRewardView;
                if (rewardView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("hintRewardView");
                    throw null;
                }
                rewardView.showReward(rewardAmount);
            }

            // add achievement id to set and save to pref
            claimedSet.add(achievement.id);
            // Example: with {a1} claimed, id a2 and a hint amount of 3, this adds 3 hints and
            // saves {a1, a2}. A second call for a2 then does nothing.
            prefs.putStringSet(activity, ACHIEVEMENT_CLAIMED_SET_KEY, claimedAchievements);
        }
    }
}
