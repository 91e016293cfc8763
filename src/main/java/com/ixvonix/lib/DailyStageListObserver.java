package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.norsalix.art.activity.MainActivity;
import com.norsalix.art.model.StageInfo;
import com.norsalix.art.model.StageList;

/**
 * Told when the stages of the day picked in the calendar have loaded: their pictures are fetched
 * ahead into Glide's cache, so the day's game opens without waiting for them.
 */
public final class DailyStageListObserver implements Observer<StageList> {
    public final MainActivity activity;

    public DailyStageListObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(StageList stageList) {
        if (stageList == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        for (StageInfo info : stageList.getStageList()) {
            Glide.with(activity).load(info.getImage1()).preload();
            Glide.with(activity).load(info.getImage2()).preload();
        }
    }
}
