package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.free.finddifference.spot.differences.game.R;
import com.norsalix.art.model.StageInfo;
import com.norsalix.art.model.StageList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fills the home screen's preview once the stage list has arrived: the current stage's first
 * picture, its "Stage N" label, and the stage loaded into the stage model so the start button
 * plays it. On the first stage the tutorial is already shown, so only the loading animation is
 * hidden.
 */
public final class StageListObserver implements Observer<StageList> {
    public final HomeFragment fragment;
    public final int currentStage;
    public final FragmentActivity parentActivity;
    public final boolean firstStage;

    public StageListObserver(HomeFragment homeFragment, int currentStage, FragmentActivity parentActivity, boolean firstStage) {
        this.fragment = homeFragment;
        this.currentStage = currentStage;
        this.parentActivity = parentActivity;
        this.firstStage = firstStage;
    }

    @Override
    public final void onChanged(StageList stageList) {
        HomeFragment homeFragment = this.fragment;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        if (stageList == null || homeFragment.getView() == null) {
            return;
        }
        if (!this.firstStage) {
            StageInfo stageInfo = stageList.getStageInfo(this.currentStage);
            if (stageInfo == null) {
                // The list has no such stage (yet): keep the loading animation.
                return;
            }
            Glide.with(homeFragment).load(stageInfo.getImage1()).into(homeFragment.ivPreview);
            StageViewModel stageModel = homeFragment.getStageModel();
            if (stageModel != null) {
                stageModel.loadStage(this.parentActivity, this.currentStage, stageInfo, false);
            }
            homeFragment.tvStage.setText(homeFragment.getString(R.string.stage, this.currentStage));
        }
        homeFragment.lottieLoading.setVisibility(View.GONE);
    }
}
