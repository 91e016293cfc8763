/*
 * Runs LocalPushJobService as the JobScheduler would, with the default time zone shifted so that
 * the local clock reads half past a chosen hour, and reads back the notification it posts.
 * runJobAt schedules the job, takes its extras and cancels the pending copy. It then starts the
 * service directly and pumps the main looper until the job reports finished. The second test
 * changes the last-push and last-launch timestamps in misc_prefs between runs, stepping past each
 * throttle rule. tearDown restores the zone captured in originalZone when the test instance was
 * created.
 */
package com.norsalix.art.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ixvonix.lib.StagePlayer;
import com.norsalix.art.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/** The local push job posts its notification at the push hours only. */
@RunWith(RobolectricTestRunner.class)
public class LocalPushJobServiceTest {
    /**
     * Captured when the test instance is built, before any test changes the default, so tearDown
     * can put it back.
     */
    private final TimeZone originalZone = TimeZone.getDefault();
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        StagePlayer.resetRemoteConfig();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(originalZone);
    }

    /** At 12 o'clock the all-users push is posted; tapping it opens the splash with the push info. */
    @Test
    public void jobAtPushHourPostsNotificationOpeningSplash() throws Exception {
        Notification posted = runJobAt(12);

        assertNotNull("no notification at 12 o'clock", posted);
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("5 PushTypeAllUser", tap.getStringExtra("EXTRA_LOCAL_PUSH_INFO"));
        // runJobAt cancelled job 130 before starting the service, so a pending 130 now means the
        // job scheduled its next check itself.
        assertNotNull("the job did not schedule its next check", scheduler().getPendingJob(130));
    }

    /**
     * No push outside the push hours, none within an hour of the last one, and the 21 o'clock
     * push only for a player away three days.
     */
    @Test
    public void pushHoursThrottleAndAbsenceRules() throws Exception {
        assertNull("posted at 15 o'clock", runJobAt(15));

        // A push 30 minutes ago is inside the one-hour gap, so even the noon run posts nothing.
        prefs().edit().putLong("prefAppLastLocalPushTimestamp", System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(30)).commit();
        assertNull("posted again within an hour", runJobAt(12));

        // Setting the last push to 0 lifts the one-hour throttle, so the two 21 o'clock runs below
        // check only the absence rule.
        prefs().edit().putLong("prefAppLastLocalPushTimestamp", 0L)
                .putLong("prefAppLastLaunchTimestamp", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)).commit();
        assertNull("3-day push after one day away", runJobAt(21));

        prefs().edit().putLong("prefAppLastLaunchTimestamp", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4)).commit();
        Notification posted = runJobAt(21);
        assertNotNull("no 3-day push after four days away", posted);
        assertEquals("5 PushTypeInactive3Days", shadowOf(posted.contentIntent).getSavedIntent().getStringExtra("EXTRA_LOCAL_PUSH_INFO"));
    }

    /** Sets the local clock to half past the hour, runs the job as the system does, returns what it posted. */
    private Notification runJobAt(int hour) throws Exception {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.cancelAll();
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // The current time of day in UTC, in minutes since midnight.
        long minutesNow = utc.get(Calendar.HOUR_OF_DAY) * 60L + utc.get(Calendar.MINUTE);
        // The zone offset is the wanted local minute minus the UTC minute. With UTC at 09:10,
        // minutesNow is 550, and hour 12 gives 750 - 550 = 200 minutes, so +3:20 and local 12:30.
        // With UTC at 20:00 it gives 750 - 1200 = -450, so -7:30 and again 12:30. Aiming at half
        // past leaves room for the clock to move on without crossing into the next hour.
        TimeZone.setDefault(new SimpleTimeZone((int) TimeUnit.MINUTES.toMillis(hour * 60L + 30 - minutesNow), "push-test"));
        // Checks that the shifted zone really makes the local hour the one asked for.
        assertEquals(hour, Calendar.getInstance().get(Calendar.HOUR_OF_DAY));

        // Scheduling through the service's own scheduler produces the extras the job is later
        // started with.
        LocalPushJobService.scheduler.schedule(context);
        JobInfo job = scheduler().getPendingJob(130);
        // Cancelling leaves no pending 130, so any pending 130 seen after the run was scheduled by
        // the job itself.
        scheduler().cancel(130);
        // Parameters are built directly with job id 130 and the scheduled extras; the remaining
        // arguments are null or false.
        JobParameters params = new JobParameters(null, null, 130, job.getExtras(), null, null, 0, false, false, false, null, null, null);
        LocalPushJobService service = Robolectric.setupService(LocalPushJobService.class);
        // onStartJob returning true means the job goes on after returning, so the loop below waits
        // for it to call jobFinished.
        assertTrue(service.onStartJob(params));
        for (int i = 0; i < 100 && !shadowOf(service).getIsJobFinished(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the job did not finish", shadowOf(service).getIsJobFinished());
        List<Notification> all = shadowOf(manager).getAllNotifications();
        // All notifications were cancelled at the start, so any notification here comes from this
        // run.
        return all.isEmpty() ? null : all.get(0);
    }

    private JobScheduler scheduler() {
        return context.getSystemService(JobScheduler.class);
    }

    private android.content.SharedPreferences prefs() {
        return context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
    }
}
