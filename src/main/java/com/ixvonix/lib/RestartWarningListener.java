package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.MainActivity;

/**
 * Listener of the continue dialog opened on the third miss: a continue (ad or coins) lets the
 * player go on with the miss count started over; a restart starts the level again.
 */
public final class RestartWarningListener implements ContinueRewardDialog.ContinueListener {
    public final PlaygroundFragment fragment;
    public final FragmentActivity activity;
    public final MainActivity mainActivity;

    public RestartWarningListener(PlaygroundFragment fragment, FragmentActivity activity, MainActivity mainActivity) {
        this.fragment = fragment;
        this.activity = activity;
        this.mainActivity = mainActivity;
    }

    @Override
    public void onRewardGranted() {
        this.fragment.jigsawIndex = 0;
        this.fragment.resetIdleTimer();
    }

    @Override
    public void onClosed() {
        restartStage(this.fragment);
    }

    /**
     * Starts the level being played again: every mark unfound, the miss count at 0, and (when the
     * countdown is on) the full time.
     */
    public static void restartStage(PlaygroundFragment fragment) {
        fragment.jigsawIndex = 0;
        fragment.stageModel.resetStage();
        fragment.taskView1.invalidate();
        fragment.taskView2.invalidate();
        if (fragment.isRewardAdReady()) {
            PlayTimerManager.playTimer().start();
        }
        fragment.resetIdleTimer();
    }
}
