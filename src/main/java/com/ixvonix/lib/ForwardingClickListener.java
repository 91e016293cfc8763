/*
 * Click listener for an achievement row. On each click it reads the achievement bound to the
 * holder at that moment and passes it to the listener's onClaimClick. Because the achievement is
 * read at click time and not at construction, rebinding the holder changes what a later click
 * claims.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class ForwardingClickListener implements View.OnClickListener {
    public final AchievementAdapter.AchievementViewHolder parentHolder;
    public final AchievementAdapter.AchievementListener listener;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AchievementAdapter.AchievementViewHolder holder = this.parentHolder;
        AchievementAdapter.AchievementListener clickListener = this.listener;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Achievement achievement = holder.achievement;
        // A click does nothing when no achievement is bound yet or when no listener was supplied.
        if (achievement != null && clickListener != null) {
            clickListener.onClaimClick(achievement);
        }
    }

    public ForwardingClickListener(AchievementAdapter.AchievementViewHolder achivementViewHolder, AchievementAdapter.AchievementListener achievementListener) {
        this.parentHolder = achivementViewHolder;
        this.listener = achievementListener;
    }
}
