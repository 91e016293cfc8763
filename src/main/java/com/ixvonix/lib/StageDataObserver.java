package com.ixvonix.lib;

import android.view.View;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.norsalix.art.model.StageData;

import kotlin.Pair;

/**
 * In the playground: hands the loaded stage (its difference marks) to both pictures and refreshes
 * the found/total counts. On the event
 * finish screen: shows the finished stage's first picture as the preview.
 */
public final class StageDataObserver implements Observer<Object> {
    public final PlaygroundFragment playgroundFragment;
    public final EventFinishFragment eventFinishFragment;

    public StageDataObserver(PlaygroundFragment fragment) {
        this.playgroundFragment = fragment;
        this.eventFinishFragment = null;
    }

    public StageDataObserver(EventFinishFragment fragment) {
        this.playgroundFragment = null;
        this.eventFinishFragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        if (this.playgroundFragment != null) {
            if (value instanceof StageData) {
                this.playgroundFragment.taskView1.setStageData((StageData) value);
                this.playgroundFragment.taskView2.setStageData((StageData) value);
                this.playgroundFragment.stageModel.refreshCounts();
            }
        } else if (this.eventFinishFragment != null && value instanceof Pair) {
            View preview = this.eventFinishFragment.previewImage;
            Object image = ((Pair) value).getFirst();
            if (preview != null && image != null && !"".equals(image)) {
                Glide.with(preview).load(image).into(this.eventFinishFragment.previewImage);
            }
        }
    }
}
