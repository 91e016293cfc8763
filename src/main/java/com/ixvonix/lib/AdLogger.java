/*
 * Posts a ToastRunnable carrying a prefixed ad id to a Handler on the main looper, delaying each
 * post by whatever remains of two seconds since the previous call. The three methods differ only
 * in their prefix and share the static lastCallTime, so loading, shown and failure messages are
 * spaced against one another, not each kind on its own.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.os.Handler;
import android.os.Looper;

public final class AdLogger {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Wall-clock time of the latest call to any of the three methods; 0 means no call yet, so the
     * first call records the time and posts with no delay.
     */
    public static long lastCallTime;

    public static final void logAdLoading(String adId) {
        Intrinsics.checkNotNullParameter(adId, "adId");
        String text = Intrinsics.stringPlus("Loading ", adId);

        Handler handler = mainHandler;
        ToastRunnable runnable = new ToastRunnable(text);
        long delta = 0;
        long lastTime = lastCallTime;
        if(lastTime == 0L){
            lastCallTime = System.currentTimeMillis();
        }else{
            long currentCallTime = System.currentTimeMillis();
            delta = currentCallTime - lastCallTime;
            lastCallTime = currentCallTime;
            // The delay is what remains of two seconds: calls 500 ms apart give 2000 - 500 = 1500
            // ms, calls 2500 ms apart give 0. It is measured from the previous call's time, not
            // from when that call's runnable runs.
            delta = delta < 2000 ? 2000 - delta : 0;
        }
        handler.postDelayed(runnable, delta);
    }

    public static final void logAdShown(String adId) {
        Intrinsics.checkNotNullParameter(adId, "adId");
        String text = Intrinsics.stringPlus("Show ", adId);

        Handler handler = mainHandler;
        ToastRunnable runnable = new ToastRunnable(text);
        long delta = 0;
        long lastTime = lastCallTime;
        if(lastTime == 0L){
            lastCallTime = System.currentTimeMillis();
        }else{
            long currentCallTime = System.currentTimeMillis();
            delta = currentCallTime - lastCallTime;
            lastCallTime = currentCallTime;
            // Same spacing rule as logAdLoading, against the same shared lastCallTime.
            delta = delta < 2000 ? 2000 - delta : 0;
        }
        handler.postDelayed(runnable, delta);
    }

    public static final void logAdFailedToLoad(String adId) {
        Intrinsics.checkNotNullParameter(adId, "adId");
        String text = Intrinsics.stringPlus("onAdFailedToLoad ", adId);

        Handler handler = mainHandler;
        ToastRunnable runnable = new ToastRunnable(text);
        long delta = 0;
        long lastTime = lastCallTime;
        if(lastTime == 0L){
            lastCallTime = System.currentTimeMillis();
        }else{
            long currentCallTime = System.currentTimeMillis();
            delta = currentCallTime - lastCallTime;
            lastCallTime = currentCallTime;
            delta = delta < 2000 ? 2000 - delta : 0;
        }
        handler.postDelayed(runnable, delta);
    }
}
