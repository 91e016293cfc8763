/*
 * Builds the achievement list in code, not from a layout. onCreateView makes the dialog window
 * transparent and untitled and returns a full-size vertical RecyclerView. onViewCreated attaches
 * an AchievementAdapter with this dialog as its click listener. refresh reloads the badges and the
 * finished-stage count from AchievementManager into that adapter; it runs once on creation and
 * again after every claim click. The adapter must exist before refresh is called, because refresh
 * does nothing while the adapter is null.
 */
package com.ixvonix.lib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * The achievement screen behind the home screen's rank button: every badge with the stages
 * finished against its target, and a claim button on reached, unclaimed badges. Claiming adds the
 * badge's hints; the header's close icon dismisses the screen.
 */
public final class AchievementDialog extends BaseDialogFragment implements AchievementAdapter.AchievementListener {
    public RecyclerView recyclerView;
    public AchievementAdapter adapter;

    @Override
    public ViewGroup findContainer(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // onCreateView returns the RecyclerView itself as the root, so the root also serves as the
        // container.
        return (ViewGroup) view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // requestFeature has to be called before the dialog's content is set, which is why
                // it is done while the view is being created.
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // This cast holds because onCreateView always returns a RecyclerView.
        this.recyclerView = (RecyclerView) view;
        this.adapter = new AchievementAdapter(view.getContext());
        this.adapter.listener = this;
        // refresh fills the adapter before setAdapter, so the first layout already shows the full
        // list.
        refresh();
        this.recyclerView.setAdapter(this.adapter);
    }

    /** Rebinds the list from the stored progress and claims. */
    public final void refresh() {
        Context context = getContext();
        AchievementAdapter achievementAdapter = this.adapter;
        // Before the view exists or after the dialog is detached there is nothing to fill, so
        // refresh returns quietly.
        if (context == null || achievementAdapter == null) {
            return;
        }
        achievementAdapter.achievements = AchievementManager.getAchievements(context);
        // This is one less than PREF_KEY_MAX_STAGE: a stored max stage of 12 gives 11 finished
        // stages, enough for the 5- and 10-stage badges.
        achievementAdapter.completedCount = AchievementManager.getFinishedStageCount(context);
        achievementAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClaimClick(Achievement achievement) {
        Intrinsics.checkNotNullParameter(achievement, "achievement");
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // claim returns false for a badge already claimed or not yet reached, so hints are added
        // at most once per badge; the list is refreshed either way.
        if (AchievementManager.claim(activity, achievement)) {
            // The provider is scoped to the activity, so this returns the HintRewardViewModel the
            // activity already holds, if any, and the added hints reach it.
            HintRewardViewModel hintRewardViewModel = new ViewModelProvider(activity, new HintRewardViewModelFactory(activity.getApplication())).get(HintRewardViewModel.class);
            hintRewardViewModel.addHints(achievement.hintReward);
        }
        refresh();
    }

    @Override
    public void onCloseClick() {
        // The state-loss variant does not throw when the activity has already saved its state.
        dismissAllowingStateLoss();
    }
}
