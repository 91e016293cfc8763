/*
 * Job body that decides whether to show a local push and then finishes the job. It skips pushing
 * when the last local push was less than the retry interval ago. Otherwise it picks a scheduler by
 * the current hour and that scheduler's shouldShow check on the last launch time, shows it through
 * IdlePushMsgManager and records the push time. How the job finishes depends on the platform level
 * and a manual periodic flag.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.app.job.JobParameters;
import android.content.Context;
import android.os.Build;

import com.norsalix.art.service.LocalPushJobService;
import com.smartcross.app.pushmsg.IdlePushMsgManager;

import java.util.Calendar;

public final class LocalPushRunnable implements Runnable {
  public final LocalPushJobService service;
  public final JobParameters jobParams;

  public LocalPushRunnable(LocalPushJobService localPushJobService, JobParameters jobParameters) {
    this.service = localPushJobService;
    this.jobParams = jobParameters;
  }

  @Override
  public final void run() {
    LocalPushJobService localPushJobService = this.service;
    JobParameters jobParameters = this.jobParams;
    LocalPushJobService.Scheduler scheduler = LocalPushJobService.scheduler;
    Intrinsics.checkNotNullParameter(localPushJobService, "this$0");
    Intrinsics.checkNotNullParameter(jobParameters, "$params");
    Context applicationContext = localPushJobService.getApplicationContext();
    // Without an application context the job returns without calling jobFinished.
    if (applicationContext == null) {
      return;
    }
    long l = System.currentTimeMillis();
    AdShownPrefs adShownPrefs = AdShownPrefs.INSTANCE;
    DailyResetScheduler dailyResetScheduler;
    if (l - adShownPrefs.getLong(localPushJobService, "prefAppLastLocalPushTimestamp") < LocalPushJobService.retryIntervalMillis) {
      dailyResetScheduler = null;
    } else {
      // Field 11 is HOUR_OF_DAY. Hour 12 tries AllUsersPush, hour 21 tries ThreeDaysPush and hour
      // 9 tries InactiveFiveDaysPush, each only if its shouldShow accepts the last launch
      // timestamp. At hour 10, for example, none match and nothing is pushed.
      int n = Calendar.getInstance().get(11);
      l = adShownPrefs.getLong("prefAppLastLaunchTimestamp");
      DailyResetScheduler noonScheduler = AllUsersPush.instance;
      dailyResetScheduler = noonScheduler;
      if (n != 12 || !noonScheduler.shouldShow(l)) {
        dailyResetScheduler = null;
        DailyResetScheduler eveningScheduler = ThreeDaysPush.instance;
        DailyResetScheduler candidate = eveningScheduler;
        if (n != 21 || !eveningScheduler.shouldShow(l)) {
          DailyResetScheduler morningScheduler = InactiveFiveDaysPush.instance;
          candidate = morningScheduler;
          if (n == 9 && morningScheduler.shouldShow(l)) {
            dailyResetScheduler = candidate;
          }
        } else {
          dailyResetScheduler = candidate;
        }
      }
    }
    if (dailyResetScheduler != null) {
      // The manager is initialised and given the chosen scheduler's item callback before the item
      // is added, updated and checked.
      IdlePushMsgManager.init();
      IdlePushMsgManager.setGetItemCallback(new LocalPushItemCallback(localPushJobService, dailyResetScheduler));
      IdlePushMsgManager.addItem(0, 0);
      IdlePushMsgManager.update();
      IdlePushMsgManager.check();
      adShownPrefs.putLong(localPushJobService, "prefAppLastLocalPushTimestamp", System.currentTimeMillis());
    }
    if (Build.VERSION.SDK_INT >= 24) {
      // On API 24 and up, a job with the manual periodic extra is rescheduled here and finished
      // with reschedule true. On older levels it is always rescheduled here and finished with
      // false.
      if (jobParameters.getExtras().getBoolean("jsm_manual_periodic", false)) {
        LocalPushJobService.scheduler.schedule(applicationContext);
        localPushJobService.jobFinished(jobParameters, true);
      } else {
        localPushJobService.jobFinished(jobParameters, false);
      }
    } else {
      LocalPushJobService.scheduler.schedule(applicationContext);
      localPushJobService.jobFinished(jobParameters, false);
    }
  }
}
