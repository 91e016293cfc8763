package com.ixvonix.lib;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import com.free.finddifference.spot.differences.game.R;
import com.norsalix.art.activity.MainActivity;
import com.norsalix.art.model.GameType;

/**
 * Handles the calendar's actions for MainActivity: picking a day, playing, resetting and opening a
 * month.
 */
public final class DailyChallengeCallbacks implements CalendarSettings.CalendarListener {
    public final MainActivity activity;

    @Override
    public void onDaySelected(DayKey<Integer, Integer, Integer> dayKey) {
        Intrinsics.e(dayKey, "date");
        // Month and day are padded to two digits below, so 7 becomes "07" and each part of the key
        // has a fixed width.
        int year = dayKey.first.intValue();
        int month = dayKey.second.intValue();
        int day = dayKey.third.intValue();
        // Key of the day in the form yyyy_MM_dd
        String today = year + "_"
                + (month < 10 ? Intrinsics.j("0", Integer.valueOf(month)) : String.valueOf(month)) + "_"
                + (day < 10 ? Intrinsics.j("0", Integer.valueOf(day)) : String.valueOf(day));
        StageRepository repository = StageRepository.instance;
        LiveData data = StageRepository.getDailyStageList(today);
        // The observer is bound to the activity's lifecycle and stops receiving updates once the
        // activity is destroyed.
        data.observe(this.activity, new DailyStageListObserver(this.activity));
    }

    @Override
    public void onPlayClicked(DayKey<Integer, Integer, Integer> dayKey) {
        Intrinsics.e(dayKey, "date");
        final MainActivity activity2 = this.activity;
        MainActivity companion = MainActivity.Companion;
        // The game starts only while D is false. The analytics event is logged either way.
        if (!activity2.getSupportFragmentManager().D) {
            activity2.launchGame(GameType.DAILY_CHALLENGES, new DailyGameStarter(activity2, dayKey));
        }
        Analytics.Companion.logEvent(Analytics.Companion, "DailyChallengeActivity_Play", null, 2);
    }

    @Override
    public void onReset() {
        final MainActivity activity2 = this.activity;
        String today = activity2.getTodayDate();
        Intrinsics.e(activity2, "context");
        Intrinsics.e("PREF_KEY_LAST_ENTER_DAILY_DATE", "key");
        Intrinsics.e(today, "value");
        // Below API 26 the date goes through PrefsHelper. From 26 on it goes straight into
        // "misc_prefs" with apply(), which writes in the background.
        if (Build.VERSION.SDK_INT < 26) {
            PrefsHelper.putString("misc_prefs", "PREF_KEY_LAST_ENTER_DAILY_DATE", today);
        } else {
            SharedPreferences sharedPreferences = activity2.getApplicationContext().getSharedPreferences("misc_prefs", 0);
            Intrinsics.d(sharedPreferences, "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
            sharedPreferences.edit().putString("PREF_KEY_LAST_ENTER_DAILY_DATE", today).apply();
        }
        Analytics.Companion.logEvent(Analytics.Companion, "DailyChallengeActivity_onCreate", null, 2);
    }

    @Override
    public void onMonthClicked(MonthKey<Integer, Integer> yearMonth) {
        Intrinsics.e(yearMonth, "yearMonth");
        // Same D check as in onPlayClicked. No calendar fragment is shown while it is set.
        if (!this.activity.getSupportFragmentManager().D) {
            FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
            Intrinsics.d(supportFragmentManager, "supportFragmentManager");
            hd transaction = new hd(supportFragmentManager);
            Intrinsics.b(transaction, "beginTransaction()");
            transaction.h(R.anim.slide_in_from_right, R.anim.fade_out, 0, R.anim.slide_out_to_right);
            CalendarFragment companion = CalendarFragment.Companion;
            Intrinsics.e(yearMonth, "yearMonth");
            Fragment fragment = new CalendarFragment();
            Bundle bundle = new Bundle();
            // The calendar opens on the chosen year and month and is told not to start a game.
            bundle.putBoolean("EXTRA_CHECK_START_GAME", false);
            bundle.putInt("EXTRA_TARGET_YEAR", yearMonth.first.intValue());
            bundle.putInt("EXTRA_TARGET_MONTH", yearMonth.second.intValue());
            fragment.setArguments(bundle);
            transaction.g(com.applovin.sdk.R.id.content, fragment);
            transaction.c("home");
            transaction.j();
        }
    }

    public DailyChallengeCallbacks(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

}
