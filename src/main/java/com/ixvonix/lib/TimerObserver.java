/*
 * Updates the level's countdown display from each observed remaining-time value and opens the
 * time's-up dialog when time has run out. Every non-null value goes to countdownTimeView. Only a
 * value of 0 or less, with the shared play timer stopped and the fragment not loading, goes on to
 * the dialog. The dialog gets the guide stage's id and the stage index as arguments. Its callbacks
 * lead back into TimerClickListener.addBonusTime or RestartWarningListener.restartStage on the
 * same fragment.
 */
package com.ixvonix.lib;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.norsalix.art.activity.MainActivity;
import com.norsalix.art.model.StageInfo;

import kotlin.jvm.internal.Ref;

/**
 * Receives the time left on the level's countdown (ms): the countdown view shows it, and when it
 * reaches 0 the time's-up dialog opens, offering a rewarded continue (bonus time) or a restart.
 */
public final class TimerObserver implements Observer<Long> {
    public final PlaygroundFragment fragment;
    public final Ref.IntRef stageIndex;
    public final FragmentActivity activity;
    public final MainActivity mainActivity;

    public TimerObserver(PlaygroundFragment fragment, Ref.IntRef stageIndex, FragmentActivity activity, MainActivity mainActivity) {
        this.fragment = fragment;
        this.stageIndex = stageIndex;
        this.activity = activity;
        this.mainActivity = mainActivity;
    }

    @Override
    public void onChanged(Long remaining) {
        if (remaining == null) {
            return;
        }
        final PlaygroundFragment fragment = this.fragment;
        fragment.countdownTimeView.setTimeMs(remaining.longValue());
        // The dialog needs all three conditions at once; for example, 1500 ms only updates the
        // display, and a 0 that arrives while the timer runs or a stage loads is ignored.
        if (remaining.longValue() > 0 || PlayTimerManager.playTimer().running || fragment.isLoading) {
            return;
        }
        FragmentManager fm = this.mainActivity.getSupportFragmentManager();
        // An existing "times_up" fragment keeps a repeated 0 from stacking a second dialog, and
        // after state is saved, show() would throw IllegalStateException.
        if (fm.findFragmentByTag("times_up") != null || fm.isStateSaved()) {
            return;
        }
        TimesUpDialog dialog = new TimesUpDialog();
        Bundle bundle = new Bundle();
        StageInfo stageInfo = fragment.guideStage;
        bundle.putString("EXTRA_LEVEL_KEY", stageInfo == null ? "" : stageInfo.getId());
        bundle.putInt("EXTRA_STAGE", this.stageIndex.element);
        dialog.setArguments(bundle);
        dialog.callback = new TimesUpDialog.TimesUpCallback() {
            @Override
            public void onContinueRewarded() {
                TimerClickListener.addBonusTime(fragment);
            }

            @Override
            public void onDismissed() {
            }
        };
        dialog.listener = new TimesUpDialog.Listener() {
            @Override
            public void onRestart() {
                RestartWarningListener.restartStage(fragment);
            }
        };
        dialog.show(fm, "times_up");
    }
}
