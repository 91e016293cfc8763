package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * The achievement dialog's double button: shows the rewarded hint ad with the dialog's reward
 * listener, which grants the doubled reward when the ad closes after the reward was earned. An ad
 * that is not ready yet is waited for with the dialog's polling timers (up to seven seconds).
 */
public final class DoubleRewardClickListener implements View.OnClickListener {
    public final AchievementFinishDialog dialog;

    public DoubleRewardClickListener(AchievementFinishDialog achievementFinishDialog) {
        this.dialog = achievementFinishDialog;
    }

    @Override
    public final void onClick(View view) {
        AchievementFinishDialog finishDialog = this.dialog;
        Intrinsics.checkNotNullParameter(finishDialog, "this$0");
        FragmentActivity activity = finishDialog.getActivity();
        if (activity == null) {
            return;
        }
        boolean maxSource = AdManager.isMaxAdSource("hint");
        if (finishDialog.isHintAdReady()) {
            // The same source isHintAdReady asked: AdPlacementManager for Max, AdManager otherwise.
            if (maxSource) {
                AdPlacementManager.INSTANCE.showAd("hint", true, finishDialog.rewardListener);
            } else {
                AdManager.showAd(activity, "hint", finishDialog.getAdLocations(), finishDialog.rewardListener);
            }
            AdPlacementRules.recordAdShown("ad_hint");
        } else if (maxSource) {
            finishDialog.hintAdRetryTimer.cancel();
            finishDialog.hintAdRetryTimer.start();
        } else {
            finishDialog.hintAdTimer.cancel();
            finishDialog.hintAdTimer.start();
        }
    }
}
