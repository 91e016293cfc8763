/*
 * Keeps the playground's second image view in step with the first. On a center or scale change,
 * taskView2 gets the reported value paired with taskView1's current other value. Each field is
 * read through the Kotlin lateinit check, so a view not yet set throws an uninitialized-property
 * exception. After a scale change, if the tutorial progress equals the find-progress view's
 * maximum, the fragment's tutorial moves one step forward.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.PointF;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.norsalix.art.view.PlaygroundFindProgressView;
import com.norsalix.art.view.PlaygroundTaskView;

public final class PlaygroundZoomListener implements PlaygroundTaskView.TaskViewStateListener {

    public final PlaygroundFragment fragment;

    public PlaygroundZoomListener(PlaygroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCenterChanged(PointF newCenter, int origin) {
        PlaygroundFragment playgroundFragment = this.fragment;
        SubsamplingScaleImageView taskView22 = playgroundFragment.taskView2;
        if (taskView22 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("taskView2");
            throw null;
        } else {
            SubsamplingScaleImageView taskView12 = playgroundFragment.taskView1;
            if (taskView12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("taskView1");
                throw null;
            } else {
                // Pairs the reported center with taskView1's current scale, so the second view
                // matches the first in both values.
                taskView22.setScaleAndCenter(taskView12.getScale(), newCenter);
            }
        }
    }

    @Override
    public void onScaleChanged(final float newScale, final int origin) {
        PlaygroundFragment playgroundFragment = fragment;
        SubsamplingScaleImageView taskView22 = playgroundFragment.taskView2;
        if (taskView22 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("taskView2");
            throw null;
        } else {
            SubsamplingScaleImageView taskView12 = playgroundFragment.taskView1;
            if (taskView12 != null) {
                // Here the roles flip: the reported scale is paired with taskView1's current
                // center.
                taskView22.setScaleAndCenter(newScale, taskView12.getCenter());
                PlaygroundFragment playgroundFragment1 = fragment;
                final int tutorialProgress = playgroundFragment1.tutorialProgress;
                // This view is checked only after the second view has been synced, so a missing
                // one throws after taskView2 has already moved.
                PlaygroundFindProgressView findProgressView = playgroundFragment1.findProgressView;
                if (findProgressView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("findProgressView");
                    throw null;
                }
                // Example: with tutorialProgress 3 and a maximum of 3, updateTutorial(4) is
                // called; any other progress leaves the tutorial unchanged.
                if (tutorialProgress == findProgressView.getMax()) {
                    PlaygroundFragment playgroundFragment2 = fragment;
                    playgroundFragment2.updateTutorial(playgroundFragment2.tutorialProgress + 1);
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("taskView1");
                throw null;
            }
        }
    }
}
