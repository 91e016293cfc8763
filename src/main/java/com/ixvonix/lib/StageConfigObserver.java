/*
 * On each stage list update, copies the config of one stage into the cached stage item for this
 * puzzle key and stage number, if that item is cached.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import com.norsalix.art.model.StageInfo;
import com.norsalix.art.model.StageList;

public final class StageConfigObserver implements DataObserver {
    public final int stageNumber;
    public final String puzzleItemKey;

    public StageConfigObserver(int stageNumber, String puzzleItemKey) {
        this.stageNumber = stageNumber;
        this.puzzleItemKey = puzzleItemKey;
    }

    @Override
    public final void onChanged(Object listObj) {
        int stage = stageNumber;
        String puzzleKey = puzzleItemKey;
        StageList stageList = (StageList) listObj;
        Intrinsics.checkNotNullParameter(puzzleKey, "$puzzleItemKey");
        // stageNumber is 1-based, so stage 1 reads index 0; it must lie between 1 and the list
        // size.
        StageInfo stageInfo = (StageInfo) stageList.getStageList().get(stage - 1);
        String config = stageInfo.getConfig();
        // The cache key is the puzzle key, an underscore and the stage number, for example "abc_4"
        // for stage 4.
        BaseStageItem stageItem = StageRepository.stageByPuzzleCache.get(puzzleKey + "_" + stage);
        if (stageItem != null) {
            stageItem.setConfig(config);
        }
    }
}
