package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.norsalix.art.activity.MainActivity;
import com.norsalix.art.model.GameType;

import kotlin.Triple;

/**
 * "Next stage" on an unfinished daily finish: leaves the finished game and starts the same day
 * again, which resumes at the next stage from the saved progress.
 */
public final class NextStageClickListener implements View.OnClickListener {
    public final DailyFinishFragment fragment;
    public final FragmentActivity parentActivity;

    public NextStageClickListener(DailyFinishFragment fragment, FragmentActivity parentActivity) {
        this.fragment = fragment;
        this.parentActivity = parentActivity;
    }

    @Override
    public final void onClick(View view) {
        this.parentActivity.getSupportFragmentManager().popBackStack("daily", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (this.parentActivity instanceof MainActivity) {
            MainActivity activity = (MainActivity) this.parentActivity;
            Triple<Integer, Integer, Integer> date = new Triple<>(this.fragment.getYear(), this.fragment.getMonth(), this.fragment.getDay());
            activity.playCurtainAnimation(GameType.DAILY_CHALLENGES, new DailyChallengeOpener(activity, date));
        }
    }
}
