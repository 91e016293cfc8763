/*
 * Takes one fixed interval off the shared game timer and animates the countdown view to show the
 * change. run gets the interval from PlayTimer.intervalLazy and the timer from GameStatsHelper. If
 * less than one interval is left, the timer is cancelled, marked as not running, set to zero, and
 * 0 is published to its live data; otherwise the interval is subtracted between pause() and
 * resume(). The playground fragment must have playgroundModel and countdownTimeView set, or run
 * throws.
 */
package com.ixvonix.lib;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import android.os.CountDownTimer;

import com.norsalix.art.view.CountdownTimeView;

import java.util.Objects;

public final class CountdownTickRunnable implements Runnable {
    public final PlaygroundFragment playground;
    @Override
    public final void run() {
        PlaygroundFragment playgroundFragment = this.playground;
        Intrinsics.checkNotNullParameter(playgroundFragment, "this$0");
        // playgroundModel is not read after this point; the check only makes run fail early when
        // the fragment is not yet set up.
        if (playgroundFragment.playgroundModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playgroundModel");
            throw null;
        }
        Objects.requireNonNull(PlayTimer.INSTANCE);
        Lazy<Long> lazyValue = PlayTimer.intervalLazy;
        long intervalMs = ((Number) lazyValue.getValue()).longValue();
        GameStatsHelper gameStatsHelper = GameStatsHelper.INSTANCE;
        PlayTimer timer = GameStatsHelper.getTimer();

        // Example with an interval of 10000: a remaining 8000 is cleared to 0, while a remaining
        // 30000 becomes 20000.
        if (timer.remainingTime < intervalMs) {
            CountDownTimer countDownTimer = timer.countDownTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            timer.running = false;
            timer.remainingTime = 0;
            timer.remainingLiveData.setValue(0L);
        } else {
            timer.pause();
            // remainingTime is lowered only while the timer is paused, and resume() is called
            // after the change.
            timer.remainingTime -= intervalMs;
            timer.resume();
        }
        CountdownTimeView countdownTimeView = playgroundFragment.countdownTimeView;
        if (countdownTimeView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("countdownTimeView");
            throw null;
        }
        // Lazy caches its value, so this reads the same interval that was subtracted above.
        countdownTimeView.animateTimeChange(((Number) lazyValue.getValue()).longValue(), false);
    }

    public CountdownTickRunnable(PlaygroundFragment playgroundFragment) {
        this.playground = playgroundFragment;
    }
}
