package com.ixvonix.lib;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * The timer buttons. In the playground: with unlimited timers, or a timer use in stock (which is
 * spent), the countdown gets the bonus time; otherwise a rewarded ad is offered, whose reward adds
 * a timer use. On the time's-up dialog: a timer use in stock continues the level with the bonus
 * time; otherwise it offers the same rewarded continue as the dialog's continue button.
 */
public final class TimerClickListener implements View.OnClickListener {
    public final PlaygroundFragment fragment;
    public final TimesUpDialog dialog;

    public TimerClickListener(PlaygroundFragment fragment) {
        this.fragment = fragment;
        this.dialog = null;
    }

    public TimerClickListener(TimesUpDialog dialog) {
        this.fragment = null;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.fragment != null) {
            PlaygroundFragment fragment = this.fragment;
            fragment.resetIdleTimer();
            PlaygroundViewModel model = fragment.playgroundModel;
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playgroundModel");
                throw null;
            }
            if (fragment.billingViewModel.isTimerPurchased() || model.tryUseCountDownTimer()) {
                addBonusTime(fragment);
            } else {
                fragment.showRewardedAd("timer");
            }
            return;
        }
        TimesUpDialog dialog = this.dialog;
        PlaygroundViewModel model = dialog.playgroundViewModel;
        if (model != null && model.tryUseCountDownTimer()) {
            TimesUpDialog.TimesUpCallback callback = dialog.callback;
            if (callback != null) {
                callback.onContinueRewarded();
            }
            dialog.dismissAllowingStateLoss();
        } else if (dialog.getActivity() != null) {
            new ContinueAdClickListener(dialog.getActivity(), dialog).onClick(view);
        }
    }

    /** Puts the bonus time on the running countdown and shows the "+N" change. */
    public static void addBonusTime(PlaygroundFragment fragment) {
        PlayTimer timer = PlayTimerManager.playTimer();
        long bonus = timer.getBonusTimeMillis();
        timer.addTime(bonus);
        fragment.countdownTimeView.animateTimeChange(bonus, true);
    }
}
