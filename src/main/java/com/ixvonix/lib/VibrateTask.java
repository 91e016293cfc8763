package com.ixvonix.lib;

import android.content.Context;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * One short vibration for a wrong tap (VibrationListener), run off the main thread.
 */
public final class VibrateTask implements Callable<Object> {
    public final Context context;

    public VibrateTask(Context context) {
        this.context = context;
    }

    @Override
    public Object call() {
        new VibrationListener(this.context).onTrigger(new TriggerEvent());
        return Unit.INSTANCE;
    }
}
