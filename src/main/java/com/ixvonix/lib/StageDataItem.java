/*
 * Stage item built around stage data already in hand: it publishes the data at once, starts ready,
 * and load does nothing.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import com.norsalix.art.model.StageData;

public final class StageDataItem
extends BaseStageItem {
    public StageDataItem(StageData stageData) {
        super("");
        Intrinsics.checkNotNullParameter(stageData, "stageData");
        this.liveStageData.setValue(stageData);
        this.isReady = true;
    }

    @Override
    public void load() {
    }
}
