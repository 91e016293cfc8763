package com.ixvonix.lib;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * The achievement dialog's double button: waits for the rewarded hint ad (polling up to seven
 * seconds) and shows it; the dialog's reward listener grants the doubled reward when the ad closes
 * after the reward was earned.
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
        // The Max source is polled through AdPlacementManager, the others through AdManager.
        if (AdManager.isMaxAdSource("hint")) {
            finishDialog.hintAdRetryTimer.cancel();
            finishDialog.hintAdRetryTimer.start();
        } else {
            finishDialog.hintAdTimer.cancel();
            finishDialog.hintAdTimer.start();
        }
    }
}
