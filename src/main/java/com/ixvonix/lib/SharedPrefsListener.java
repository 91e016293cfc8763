package com.ixvonix.lib;

import android.content.SharedPreferences;
import android.view.View;

import com.norsalix.art.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the home screen's red dots and entrances in step with "misc_prefs": the daily dot with
 * the last daily visit, the rank dot with claimed achievements and the highest stage, the
 * entrances with the first finished stage.
 */
public final class SharedPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final HomeFragment fragment;

    public SharedPrefsListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        HomeFragment homeFragment = this.fragment;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        // Nothing to update while the view is gone.
        if (homeFragment.getView() == null || homeFragment.getActivity() == null) {
            return;
        }
        if ("PREF_KEY_LAST_ENTER_DAILY_DATE".equals(key)) {
            String saved = sharedPreferences.getString("PREF_KEY_LAST_ENTER_DAILY_DATE", "");
            MainActivity mainActivity = homeFragment.getActivity() instanceof MainActivity ? (MainActivity) homeFragment.getActivity() : null;
            String today = mainActivity != null ? mainActivity.getTodayDate() : null;
            homeFragment.dailyRedDot.setVisibility(Intrinsics.areEqual(saved, today) ? View.GONE : View.VISIBLE);
        } else if ("PREF_KEY_ACHIEVEMENT_CLAIMED_SET".equals(key) || "PREF_KEY_MAX_STAGE".equals(key)) {
            homeFragment.updateRankRedDot();
        } else if ("PREF_KEY_FINISH_ANY_STAGE".equals(key)) {
            homeFragment.updateEntranceVisibility();
        }
    }
}
