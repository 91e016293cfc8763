/*
 * Switches the MainActivity's screen to a daily-challenge playground for one calendar date. The
 * Kotlin lambda captures the activity and the date when it is built. Each invoke() builds a fresh
 * PlaygroundFragment whose arguments carry the game type and the date. It then commits a replace
 * transaction with slide and fade animations and a back-stack entry, and returns Unit.
 */
package com.ixvonix.lib;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.norsalix.art.activity.MainActivity;
import com.norsalix.art.model.GameType;

/**
 * Opens the daily-challenge playground for the stored date when invoke() is called.
 */
public final class DailyChallengeOpener extends Lambda implements Function0 {
    public final MainActivity activity;
    /**
     * Read as year, month and day from first, second and third, each unboxed to an int in the
     * fragment bundle.
     */
    public final Triple<Integer, Integer, Integer> date;

    @Override
    public Object invoke() {
        FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        Triple<Integer, Integer, Integer> dayKey = this.date;
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");
        // Enter slides in and exit fades out; pop-enter is 0, so the revealed screen appears
        // without animation, and pop-exit slides out.
        transaction.setCustomAnimations(com.free.finddifference.spot.differences.game.R.anim.slide_in_from_right,
                com.free.finddifference.spot.differences.game.R.anim.fade_out, 0,
                com.free.finddifference.spot.differences.game.R.anim.slide_out_to_right);
        Intrinsics.checkNotNullParameter(dayKey, "date");
        Fragment playgroundFragment = new PlaygroundFragment();
        Bundle bundle = new Bundle();
        // The game type travels as an enum ordinal, so reordering GameType would change which type
        // the fragment reads back.
        bundle.putInt("KEY_GAME_TYPE", GameType.DAILY_CHALLENGES.ordinal());
        bundle.putInt("KEY_YEAR", ((Number) dayKey.getFirst()).intValue());
        bundle.putInt("KEY_MONTH", ((Number) dayKey.getSecond()).intValue());
        bundle.putInt("KEY_DAY", ((Number) dayKey.getThird()).intValue());
        playgroundFragment.setArguments(bundle);
        transaction.replace(com.applovin.sdk.R.id.content, playgroundFragment);
        // The named back-stack entry lets Back pop this replace and restore the previous content.
        transaction.addToBackStack("daily");
        transaction.commit();
        return Unit.INSTANCE;
    }

    public DailyChallengeOpener(MainActivity mainActivity, Triple<Integer, Integer, Integer> dayKey) {
        super(0);
        this.activity = mainActivity;
        this.date = dayKey;
    }
}
