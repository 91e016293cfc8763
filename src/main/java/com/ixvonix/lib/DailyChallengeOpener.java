package com.ixvonix.lib;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.norsalix.art.activity.MainActivity;
import com.norsalix.art.model.GameType;

/**
 * Opens the daily-challenge playground for the stored date when c() is invoked.
 */
public final class DailyChallengeOpener extends jk2 implements dj2 {
    public final MainActivity activity;
    public final DayKey<Integer, Integer, Integer> date;

    @Override
    public Object c() {
        FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
        ik2.d(supportFragmentManager, "supportFragmentManager");
        DayKey<Integer, Integer, Integer> dayKey = this.date;
        hd transaction = new hd(supportFragmentManager);
        ik2.b(transaction, "beginTransaction()");
        // Arguments are the four animation resources; the third is 0, so no animation is set in
        // that slot.
        transaction.h(com.free.finddifference.spot.differences.game.R.anim.slide_in_from_right,
                com.free.finddifference.spot.differences.game.R.anim.fade_out, 0,
                com.free.finddifference.spot.differences.game.R.anim.slide_out_to_right);
        ik2.e(dayKey, "date");
        Fragment playgroundFragment = new PlaygroundFragment();
        Bundle bundle = new Bundle();
        // The game type travels as its ordinal, so reordering GameType constants changes what this
        // value maps back to.
        bundle.putInt("KEY_GAME_TYPE", GameType.DAILY_CHALLENGES.ordinal());
        // Each date part is unboxed through Number, so a null year, month or day throws
        // NullPointerException here.
        bundle.putInt("KEY_YEAR", ((Number) dayKey.year).intValue());
        bundle.putInt("KEY_MONTH", ((Number) dayKey.month).intValue());
        bundle.putInt("KEY_DAY", ((Number) dayKey.day).intValue());
        playgroundFragment.setArguments(bundle);
        transaction.g(com.applovin.sdk.R.id.content, playgroundFragment);
        transaction.c("daily");
        transaction.j();
        return UnitValue.instance;
    }

    public DailyChallengeOpener(MainActivity mainActivity, DayKey<Integer, Integer, Integer> dayKey) {
        super(0);
        this.activity = mainActivity;
        this.date = dayKey;
    }
}
