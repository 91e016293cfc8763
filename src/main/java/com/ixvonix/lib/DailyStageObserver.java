/*
 * Runs each time the day's stage list is delivered, ignoring null. It reads the shared stageIndex
 * at that moment, records it and the list size on the fragment, and shows the stage label. Then it
 * asks the fragment's stageModel to start that stage of stageDate.
 */
package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.free.finddifference.spot.differences.game.R;
import com.norsalix.art.model.StageInfo;
import com.norsalix.art.model.StageList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Receives the stage list of one day's challenge and starts its stage stageIndex (1-based).
 */
public final class DailyStageObserver implements Observer<StageList> {
    public final PlaygroundFragment fragment;
    public final Ref.IntRef stageIndex;
    public final FragmentActivity activity;
    public final String stageDate;

    public DailyStageObserver(PlaygroundFragment fragment, Ref.IntRef stageIndex, FragmentActivity activity, String stageDate) {
        this.fragment = fragment;
        this.stageIndex = stageIndex;
        this.activity = activity;
        this.stageDate = stageDate;
    }

    @Override
    public void onChanged(StageList stageList) {
        if (stageList == null) {
            return;
        }
        PlaygroundFragment fragment = this.fragment;
        // stageIndex is a shared IntRef that is read only when the list arrives, so a change made
        // to it before then picks the stage that starts.
        int index = this.stageIndex.element;
        StageInfo stageInfo = stageList.getStageInfo(index);
        // These fields and the label are set before the null check below, so they update even when
        // no stage is started.
        fragment.stageNumber = index;
        fragment.pendingCount = stageList.getStageList().size();
        fragment.tvStage.setText(fragment.getString(R.string.stage, Integer.valueOf(index)));
        if (stageInfo == null) {
            return;
        }
        StageViewModel stageModel = fragment.stageModel;
        // stageModel has to be set before the list arrives; otherwise this throws instead of
        // starting the stage.
        if (stageModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stageModel");
            throw null;
        }
        stageModel.startDailyStage(this.activity, this.stageDate, index, stageInfo);
    }
}
