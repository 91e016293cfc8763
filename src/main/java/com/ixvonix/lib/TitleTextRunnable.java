package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posted from AchievementFinishDialog.onViewCreated, so it runs once the dialog has matched its
 * badge: titles the dialog with the badge's name.
 */
public final class TitleTextRunnable implements Runnable {
    public final AchievementFinishDialog dialog;
    public final FragmentActivity activity;

    public TitleTextRunnable(AchievementFinishDialog achievementFinishDialog, FragmentActivity activity) {
        this.dialog = achievementFinishDialog;
        this.activity = activity;
    }

    @Override
    public final void run() {
        AchievementFinishDialog finishDialog = this.dialog;
        Intrinsics.checkNotNullParameter(finishDialog, "this$0");
        Achievement achievement = finishDialog.stage;
        if (achievement != null && finishDialog.tvTitle != null) {
            finishDialog.tvTitle.setText(this.activity.getString(achievement.titleRes));
        }
    }
}
