/*
 * Click handler for the achievement dialog's claim button. It reports the dialog's lastHintReward
 * as a "hint" reward to the listener, closes the dialog, and logs an "HonorAnimation_onClick"
 * event with the achievement type and button "claim".
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.View;

public final class HonorClaimClickListener implements View.OnClickListener {

    public final AchievementFinishDialog owner;

    public HonorClaimClickListener(AchievementFinishDialog finishDialog) {
        this.owner = finishDialog;
    }

    @Override
    public final void onClick(View view) {
        AchievementFinishDialog dialog = this.owner;

        AchievementFinishDialog companion = AchievementFinishDialog.Companion;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        AchievementFinishDialog.HintRewardCallback listener = dialog.listener;
        // With no listener set, the reward is not reported, but the dialog still closes and the
        // event is still logged.
        if (listener != null)
            listener.onHintRewarded("hint", dialog.lastHintReward);

        // dismissAllowingStateLoss also works after the host has saved its state, where a plain
        // dismiss would throw.
        dialog.dismissAllowingStateLoss();
        Analytics.AnalyticsLoggerHolder logger = Analytics.Companion;
        Bundle bundle = new Bundle();
        Achievement stage = dialog.stage;
        String type;
        // A missing stage or type is logged as an empty string rather than skipping the key.
        if (stage == null || (type = stage.type) == null)
            type = "";
        bundle.putString("type", type);
        bundle.putString("button", "claim");
        logger.logEvent("HonorAnimation_onClick", bundle);
    }
}
