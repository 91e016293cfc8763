/*
 * Handles the daily-challenge calendar's events for a MainActivity. Choosing a day loads that
 * day's stage list, and play starts the daily game behind a curtain animation. Reset records today
 * as the last daily entry, and choosing a month opens a DailyFragment for it. Fragment work is
 * skipped once the activity's state is saved, while the analytics events are logged either way.
 */
package com.ixvonix.lib;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;

import com.free.finddifference.spot.differences.game.R;
import com.norsalix.art.activity.MainActivity;
import com.norsalix.art.model.GameType;

public final class DailyChallengeCallbacks implements CalendarSettings.CalendarListener {
    public final MainActivity activity;

    @Override
    public void onDaySelected(Triple<Integer, Integer, Integer> dayKey) {
        Intrinsics.checkNotNullParameter(dayKey, "date");
        int year = dayKey.getFirst().intValue();
        int month = dayKey.getSecond().intValue();
        // The day key below is built from these parts with month and day padded to two digits, so
        // month 3 becomes "03" while day 11 stays "11".
        int day = dayKey.getThird().intValue();
        // Key of the day in the form yyyy_MM_dd
        String today = year + "_"
                + (month < 10 ? Intrinsics.stringPlus("0", Integer.valueOf(month)) : String.valueOf(month)) + "_"
                + (day < 10 ? Intrinsics.stringPlus("0", Integer.valueOf(day)) : String.valueOf(day));
        StageRepository repository = StageRepository.instance;
        LiveData data = StageRepository.getDailyStageList(today);
        // The activity is the lifecycle owner, so the observer only gets updates while the
        // activity is active and is removed when it is destroyed.
        data.observe(this.activity, new DailyStageListObserver(this.activity));
    }

    @Override
    public void onPlayClicked(Triple<Integer, Integer, Integer> dayKey) {
        Intrinsics.checkNotNullParameter(dayKey, "date");
        final MainActivity activity2 = this.activity;
        MainActivity.Companion companion = MainActivity.Companion;
        // No animation or opening happens once the state is saved, but the play event below is
        // still logged.
        if (!activity2.getSupportFragmentManager().isStateSaved()) {
            activity2.playCurtainAnimation(GameType.DAILY_CHALLENGES, new DailyChallengeOpener(activity2, dayKey));
        }
        Analytics.Companion.logEvent(Analytics.Companion, "DailyChallengeActivity_Play", null, 2);
    }

    @Override
    public void onReset() {
        final MainActivity activity2 = this.activity;
        String today = activity2.getTodayDate();
        Intrinsics.checkNotNullParameter(activity2, "context");
        Intrinsics.checkNotNullParameter("PREF_KEY_LAST_ENTER_DAILY_DATE", "key");
        Intrinsics.checkNotNullParameter(today, "value");
        // Both branches write the same key in the "misc_prefs" file: below API 26 through
        // PrefsHelper, otherwise through a private SharedPreferences editor with an asynchronous
        // apply.
        if (Build.VERSION.SDK_INT < 26) {
            PrefsHelper.putString("misc_prefs", "PREF_KEY_LAST_ENTER_DAILY_DATE", today);
        } else {
            SharedPreferences sharedPreferences = activity2.getApplicationContext().getSharedPreferences("misc_prefs", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
            sharedPreferences.edit().putString("PREF_KEY_LAST_ENTER_DAILY_DATE", today).apply();
        }
        Analytics.Companion.logEvent(Analytics.Companion, "DailyChallengeActivity_onCreate", null, 2);
    }

    @Override
    public void onMonthClicked(Pair<Integer, Integer> yearMonth) {
        Intrinsics.checkNotNullParameter(yearMonth, "yearMonth");
        // Committing a transaction after the state is saved throws IllegalStateException, so the
        // month click does nothing in that case.
        if (!this.activity.getSupportFragmentManager().isStateSaved()) {
            FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");
            // Enter slides in from the right and exit fades out; no pop-enter animation is set,
            // and pop-exit slides out to the right.
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.fade_out, 0, R.anim.slide_out_to_right);
            DailyFragment companion = DailyFragment.Companion;
            Intrinsics.checkNotNullParameter(yearMonth, "yearMonth");
            Fragment fragment = new DailyFragment();
            Bundle bundle = new Bundle();
            // The fragment opens on the chosen year and month without starting a game.
            bundle.putBoolean("EXTRA_CHECK_START_GAME", false);
            bundle.putInt("EXTRA_TARGET_YEAR", yearMonth.getFirst().intValue());
            bundle.putInt("EXTRA_TARGET_MONTH", yearMonth.getSecond().intValue());
            fragment.setArguments(bundle);
            transaction.replace(com.applovin.sdk.R.id.content, fragment);
            // Adding to the back stack under "home" lets back navigation return to the previous
            // content.
            transaction.addToBackStack("home");
            transaction.commit();
        }
    }

    public DailyChallengeCallbacks(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

}
