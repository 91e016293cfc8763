/*
 * Runs local push notifications from a JobScheduler job. onStartJob hands the work to a
 * LocalPushRunnable on JobExecutor, and the nested Scheduler decides when the job should run next.
 * The delay is the earliest next push time among the all-users, three-day and inactive-five-day
 * rules, each measured from the last launch time stored in prefs. Helper methods build the push
 * item that opens the splash screen and log each shown push with the rule that caused it.
 */
package com.norsalix.art.service;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixvonix.lib.AdShownPrefs;
import com.ixvonix.lib.AllUsersPush;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.AppInfoUtils;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import com.ixvonix.lib.DailyResetScheduler;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.ixvonix.lib.InactiveFiveDaysPush;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.JobExecutor;
import com.ixvonix.lib.LocalPushRunnable;
import com.ixvonix.lib.PushListener;
import com.ixvonix.lib.ThreeDaysPush;
import com.norsalix.art.activity.SplashActivity;
import com.smartcross.app.pushmsg.IdlePushMsgManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

@TargetApi(26)
public final class LocalPushJobService extends JobService {

	public static boolean running;

	public static final Scheduler scheduler = new Scheduler(null);

	public final static int checkIntervalMillis;
	public final static int retryIntervalMillis;

	public static final List<PushListener> listeners;

	static {
		// Both intervals are one hour, 3600000 ms, which fits in an int.
		final TimeUnit timeUnit = TimeUnit.HOURS;
		checkIntervalMillis = (int)timeUnit.toMillis(1);
		retryIntervalMillis = (int)timeUnit.toMillis(1);
		listeners = new ArrayList<PushListener>();
	}

	/**
	 * Returns null when the key is absent, where the plain getter would throw.
	 */
	public final String getStringOrNull(final JSONObject jSONObject, final String s) throws JSONException {
		String string = null;
		if (jSONObject.has(s)) {
			string = jSONObject.getString(s);
		}
		return string;
	}

	public final JSONObject getJSONObjectOrNull(final JSONObject jSONObject, final String s) throws JSONException {
		JSONObject jsonObject = null;
		if (jSONObject.has(s)) {
			jsonObject = jSONObject.getJSONObject(s);
		}
		return jsonObject;
	}

	public final IdlePushMsgManager.ItemData buildPushItem(final DailyResetScheduler dailyResetScheduler) {
		// The launch extra joins a fixed "5 " prefix with the scheduler's zone id and is read back
		// under EXTRA_LOCAL_PUSH_INFO.
		final IdlePushMsgManager.ItemData itemData = new IdlePushMsgManager.ItemData("\uD83D\uDE3BClaim the New pictures!!❤️", "Complete your amazing artwork right now!\uD83C\uDF08", "", "");
		itemData.activityToLaunch = SplashActivity.class.getName();
		itemData.activityIntentExtraKey = "EXTRA_LOCAL_PUSH_INFO";
		final StringBuilder sb = new StringBuilder();
		sb.append("5 ");
		sb.append(dailyResetScheduler.getZoneId());
		itemData.activityIntentExtraValue = sb.toString();
		return itemData;
	}

	public final void logPushShown(final String s, final DailyResetScheduler o) {
		final Analytics.AnalyticsLoggerHolder holder = Analytics.holder;
		final Bundle bundle = new Bundle();

		// A null type is logged as "not set". The user label is "all", "3day" or "5day" for the
		// three known rules and an empty string for any other rule, including null.
		String type = s == null ? "not set":s;
		bundle.putString("type", type);
		String user;
		if (Intrinsics.areEqual(o, AllUsersPush.instance)) {
			user = "all";
		} else {
			if (!Intrinsics.areEqual(o, ThreeDaysPush.instance)) {
				if (Intrinsics.areEqual(o, InactiveFiveDaysPush.instance)) {
					user = "5day";
				} else {
					user = "";
				}
			} else {
				user = "3day";
			}
		}
		bundle.putString("user", user);
		bundle.putString("MANUFACTURER", android.os.Build.MANUFACTURER);
		bundle.putString("SDK_INT", String.valueOf(android.os.Build.VERSION.SDK_INT));
		holder.logEvent("LocalPush_show", bundle);
	}

	@Override
	public boolean onStartJob(final JobParameters jobParameters) {
		Intrinsics.checkNotNullParameter(jobParameters, "params");
		// Returning true tells JobScheduler the work continues in the background, so the job stays
		// open until jobFinished is called for these params.
		JobExecutor.execute(new LocalPushRunnable(this, jobParameters));
		return true;
	}

	@Override
	public boolean onStopJob(final JobParameters jobParameters) {
		// Returning true asks JobScheduler to reschedule the job when it is stopped early.
		return true;
	}

	public static final class Scheduler {

		public Scheduler(final DefaultConstructorMarker defaultConstructorMarker) {
		}

		public final int computeDelay() {
			// Each rule gives its next push time from the last launch time, or null, which
			// filterNotNull drops.
			final long lastLaunchTimestamp = AdShownPrefs.instance.getLong("prefAppLastLaunchTimestamp");
			final Long[] array = {AllUsersPush.instance.nextPushTime(lastLaunchTimestamp), ThreeDaysPush.instance.nextPushTime(lastLaunchTimestamp), InactiveFiveDaysPush.instance
				.nextPushTime(lastLaunchTimestamp)};
			final Long min = CollectionsKt.minOrNull(ArraysKt.filterNotNull(array));
			long value;
			// When no push is due, the next check is one day away, 86400000 ms. Otherwise the
			// delay is the earliest time minus now; for example, rules at now+2h, none and now+5h
			// give 7200000 ms.
			if (min == null) value = Long.MAX_VALUE;
			else value = min;
			if (value == Long.MAX_VALUE) return (int)TimeUnit.DAYS.toMillis(1);
			return (int)(value - System.currentTimeMillis());
		}

		public final void schedule(final Context context) {
			try {
				final int computeDelay = computeDelay();
				final StringBuilder sb = new StringBuilder();
				sb.append("next check time from now: ");
				sb.append(computeDelay);

				// Both calls pass the constant 130, the delay and the delay plus one hour; they
				// differ only in the sixth argument, which is true from API 24 up.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					AppInfoUtils.scheduleJob(context, LocalPushJobService.class, 130, computeDelay, computeDelay + LocalPushJobService.checkIntervalMillis, true, true, null);
				} else {
					AppInfoUtils.scheduleJob(context, LocalPushJobService.class, 130, computeDelay, (computeDelay + LocalPushJobService.checkIntervalMillis), false, true, null);
				}
			} catch (final Exception e) {
				final StringBuilder sb2 = new StringBuilder();
				sb2.append("e ");
				sb2.append(e.getLocalizedMessage());

				FirebaseCrashlytics.getInstance().recordException(e);
			}
		}
	}
}
