package com.ixvonix.lib;

import android.view.View;

import androidx.lifecycle.Observer;

import com.norsalix.art.view.PlaygroundTaskView;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Receives the two picture paths of the stage being started and shows them: the guide stage's
 * pictures come from the assets, every other stage's through Glide from their URLs. Each loading
 * animation is hidden once its picture is in.
 */
public final class ImagePairObserver implements Observer<Pair<String, String>> {
    public final boolean isFirstGame;
    public final PlaygroundFragment fragment;

    public ImagePairObserver(boolean isFirstGame, PlaygroundFragment fragment) {
        this.isFirstGame = isFirstGame;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Pair<String, String> pair) {
        if (pair == null) {
            return;
        }
        String image1 = pair.getFirst();
        String image2 = pair.getSecond();
        // An empty path means the stage's entry is not known yet; its observer starts it again.
        if (image1.length() == 0 || image2.length() == 0) {
            return;
        }
        final PlaygroundFragment fragment = this.fragment;
        if (this.isFirstGame) {
            fragment.taskView1.setPreviewBitmap(image1);
            fragment.taskView2.setPreviewBitmap(image2);
            fragment.lottieLoading1.setVisibility(View.GONE);
            fragment.lottieLoading2.setVisibility(View.GONE);
        } else {
            fragment.lottieLoading1.setVisibility(View.VISIBLE);
            fragment.lottieLoading2.setVisibility(View.VISIBLE);
            fragment.taskView1.loadImage(image1, new LoadedCallback(fragment, fragment.taskView1));
            fragment.taskView2.loadImage(image2, new LoadedCallback(fragment, fragment.taskView2));
        }
    }

    /** Hides the loading animation over the picture that has just been set. */
    static final class LoadedCallback implements Function0<Unit> {
        final PlaygroundFragment fragment;
        final PlaygroundTaskView taskView;

        LoadedCallback(PlaygroundFragment fragment, PlaygroundTaskView taskView) {
            this.fragment = fragment;
            this.taskView = taskView;
        }

        @Override
        public Unit invoke() {
            if (this.taskView == this.fragment.taskView1) {
                this.fragment.lottieLoading1.setVisibility(View.GONE);
            } else {
                this.fragment.lottieLoading2.setVisibility(View.GONE);
            }
            return Unit.INSTANCE;
        }
    }
}
