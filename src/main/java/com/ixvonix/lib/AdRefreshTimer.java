/*
 * Drives a repeating refresh on the main thread: the task calls the listener, if one is set, then
 * reposts itself after the interval, and this continues until cancel removes the pending post.
 */
package com.ixvonix.lib;

import android.os.Handler;
import android.os.Looper;

import com.norsalix.art.ad.AdmobNativeBannerView;

import java.util.concurrent.TimeUnit;

public final class AdRefreshTimer {
	public final long intervalSeconds;
	public final Handler handler;
	public final Runnable refreshTask;
	public RefreshListener listener;

	public AdRefreshTimer(long intervalSeconds) {
		this.intervalSeconds = intervalSeconds;
		this.handler = new Handler(Looper.getMainLooper());
		// Reloads the banner, then reschedules itself after the interval.
		this.refreshTask = new Runnable() {
			@Override
			public void run() {
				// The listener (the banner view's) reloads the banner.
				if (listener != null) {
					listener.onRefresh();
				}
				// Seconds become milliseconds here, so 60 becomes 60000; the repost happens even
				// when no listener is set.
				handler.postDelayed(AdRefreshTimer.this.refreshTask, TimeUnit.SECONDS.toMillis(intervalSeconds));
			}
		};
	}

	public final void cancel() {
		handler.removeCallbacks(refreshTask);
	}

	public interface RefreshListener {
		void onRefresh();
	}
}
