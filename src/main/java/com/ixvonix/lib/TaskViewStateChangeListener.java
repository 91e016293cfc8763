package com.ixvonix.lib;

import android.graphics.PointF;

import com.norsalix.art.view.PlaygroundTaskView;

/**
 * A task-view state listener that only cares about the view's TaskViewState; the raw pan and zoom
 * callbacks are ignored.
 */
public interface TaskViewStateChangeListener extends PlaygroundTaskView.TaskViewStateListener {
    void onChanged(TaskViewState taskState);

    @Override
    default void onCenterChanged(PointF newCenter, int origin) {
    }

    @Override
    default void onScaleChanged(float newScale, int origin) {
    }
}
