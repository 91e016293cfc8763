package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.free.finddifference.spot.differences.game.R;
import com.norsalix.art.model.StageInfo;
import com.norsalix.art.model.StageList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Receives the normal-mode stage list. It labels the stage, remembers the count, and starts the
 * stored stage (stageIndex, 1-based) from its entry; the first game keeps the guide stage that
 * onViewCreated already started. The next stage is preloaded.
 */
public final class NormalStageObserver implements Observer<StageList> {
    public final PlaygroundFragment fragment;
    public final Ref.IntRef stageIndex;
    public final boolean isFirstGame;
    public final FragmentActivity activity;

    public NormalStageObserver(PlaygroundFragment fragment, Ref.IntRef stageIndex, boolean isFirstGame, FragmentActivity activity) {
        this.fragment = fragment;
        this.stageIndex = stageIndex;
        this.isFirstGame = isFirstGame;
        this.activity = activity;
    }

    @Override
    public void onChanged(StageList stageList) {
        if (stageList == null) {
            return;
        }
        PlaygroundFragment fragment = this.fragment;
        int index = this.stageIndex.element;
        StageInfo stageInfo = stageList.getStageInfo(index);
        fragment.stageNumber = index;
        fragment.pendingCount = stageList.getStageList().size();
        fragment.tvStage.setText(fragment.getString(R.string.stage, Integer.valueOf(index)));
        if (!this.isFirstGame) {
            if (stageInfo == null) {
                return;
            }
            StageViewModel stageModel = fragment.stageModel;
            if (stageModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stageModel");
                throw null;
            }
            stageModel.loadStage(this.activity, index, stageInfo, false);
        }
        fragment.playgroundModel.preloadStage(index + 1);
    }
}
