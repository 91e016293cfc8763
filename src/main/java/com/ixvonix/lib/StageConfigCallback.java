/*
 * LiveData observer that runs on each StageList update. It takes the config of one stage and
 * applies it to that stage's item in StageRepository.stageByDateCache, if such an item is cached.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import com.norsalix.art.model.StageInfo;
import com.norsalix.art.model.StageList;

public final class StageConfigCallback implements Observer {
    public final int stageNumber;
    public final String date;

    public StageConfigCallback(int i, String str) {
        stageNumber = i;
        date = str;
    }

    @Override
    public final void onChanged(Object o) {
        int i = stageNumber;
        String str = date;
        StageList stageList = (StageList) o;
        Intrinsics.checkNotNullParameter(str, "$date");
        // stageNumber is 1-based, so stage 3 reads list index 2 and looks up the cache key
        // "<date>_3".
        String config = stageList.getStageList().get(i - 1).getConfig();
        BaseStageItem baseStageItem = StageRepository.stageByDateCache.get(str + "_" + i);
        if (baseStageItem != null) {
            baseStageItem.applyConfig(config);
        }
    }
}
