/*
 * Reacts to each new stage list by recording the chosen stage number and the list size on the
 * fragment and showing the stage label. When the list holds that stage, it asks the fragment's
 * stage model to start it. The index and the category are read from shared Ref holders at every
 * change, so values set after construction take effect.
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
 * Receives the stage list of an event puzzle piece (category) and starts its stage stageIndex
 * (1-based).
 */
public final class PuzzleStageObserver implements Observer<StageList> {
    public final PlaygroundFragment fragment;
    public final Ref.IntRef stageIndex;
    public final FragmentActivity activity;
    public final Ref.ObjectRef<String> puzzleCategory;

    public PuzzleStageObserver(PlaygroundFragment fragment, Ref.IntRef stageIndex, FragmentActivity activity, Ref.ObjectRef<String> puzzleCategory) {
        this.fragment = fragment;
        this.stageIndex = stageIndex;
        this.activity = activity;
        this.puzzleCategory = puzzleCategory;
    }

    @Override
    public void onChanged(StageList stageList) {
        String category = this.puzzleCategory.element;
        // A null list, or a category that has not been set yet, skips the whole update and leaves
        // the label as it was.
        if (stageList == null || category == null) {
            return;
        }
        PlaygroundFragment fragment = this.fragment;
        int index = this.stageIndex.element;
        StageInfo stageInfo = stageList.getStageInfo(index);
        // The fields and the label are set before the stage is checked, so a missing stage still
        // shows its number.
        fragment.stageNumber = index;
        fragment.pendingCount = stageList.getStageList().size();
        fragment.tvStage.setText(fragment.getString(R.string.stage, Integer.valueOf(index)));
        if (stageInfo == null) {
            return;
        }
        StageViewModel stageModel = fragment.stageModel;
        if (stageModel == null) {
            // stageModel must be initialised before any list arrives, or this throws.
            Intrinsics.throwUninitializedPropertyAccessException("stageModel");
            throw null;
        }
        stageModel.startPuzzleStage(this.activity, category, index, stageInfo);
    }
}
