package com.ixvonix.lib;

import android.os.CountDownTimer;
import android.os.SystemClock;

import androidx.lifecycle.MutableLiveData;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * The level's countdown (only used when the remote game_countdown_enable is on). start() begins a
 * fresh count from game_countdown_seconds; the remaining milliseconds are published on
 * remainingLiveData (also elapsedTime, which the playground observes) once a second and 0 at the
 * end. reset() halts the count where it is, resume() goes on from there. A wrong tap takes
 * intervalLazy off the clock; a rewarded continue or a timer use adds getBonusTimeMillis().
 */
public final class PlayTimer {
    /** The one timer of the process (GameStatsHelper hands out the same object). */
    public static final PlayTimer INSTANCE = new PlayTimer();
    public static final Companion Companion = new Companion();

    /** What a wrong tap costs: 10 seconds. */
    public static final Lazy<Long> intervalLazy = LazyKt.lazy(new Function0<Long>() {
        @Override
        public Long invoke() {
            return 10_000L;
        }
    });

    public long startTime;
    public boolean running;
    public long remainingTime;
    public CountDownTimer countDownTimer;
    public final MutableLiveData<Long> remainingLiveData = new MutableLiveData<>();
    public final MutableLiveData<Long> elapsedTime = remainingLiveData;

    private PlayTimer() {
    }

    public static long now() {
        return SystemClock.elapsedRealtime();
    }

    /** The time a rewarded continue or one timer use adds: 30 seconds. */
    public final long getBonusTimeMillis() {
        return 30_000L;
    }

    /** The full countdown of a level, from the remote game_countdown_seconds (100 by default). */
    public final long getTotalTimeMillis() {
        return AdRemoteConfig.getInstance().getGameCountdownSeconds() * 1000L;
    }

    /** Starts a new count from the full time. */
    public final void start() {
        startTime = now();
        remainingTime = getTotalTimeMillis();
        resume();
    }

    /** Halts the count, keeping the time left. */
    public final void pause() {
        CountDownTimer timer = countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
        countDownTimer = null;
        running = false;
    }

    /** Halts the count, keeping the time left (the playground calls it when it leaves the screen). */
    public final void reset() {
        pause();
    }

    /** Adds time to the clock and publishes it. */
    public final void addTime(long millis) {
        boolean wasRunning = running;
        pause();
        remainingTime += millis;
        if (wasRunning || remainingTime > 0) {
            resume();
        }
    }

    /** Goes on counting from the time left. */
    public final void resume() {
        pause();
        running = true;
        remainingLiveData.setValue(remainingTime);
        final long total = remainingTime;
        countDownTimer = new CountDownTimer(total, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingTime = millisUntilFinished;
                remainingLiveData.setValue(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                running = false;
                remainingTime = 0;
                countDownTimer = null;
                remainingLiveData.setValue(0L);
            }
        };
        countDownTimer.start();
    }

    public static final class Companion {
        private Companion() {
        }

        public final long now() {
            return PlayTimer.now();
        }
    }
}
