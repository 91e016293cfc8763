/*
 * Container that inflates the playground find-progress layout into itself and exposes two public
 * counters, progress and max, through getters.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.free.finddifference.spot.differences.game.R;

public final class PlaygroundFindProgressView extends ConstraintLayout {

    /**
     * These are plain public fields with no bounds check, so nothing here keeps progress within
     * 0..max. Both start at 0 until a caller assigns them.
     */
    public int progress;
    public int max;

    public final int getMax() {
        return max;
    }

    public final int getProgress() {
        return progress;
    }

    public PlaygroundFindProgressView(@NonNull Context context) {
        this(context, null);
    }

    public PlaygroundFindProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaygroundFindProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_playground_find_progress, this, true);
    }

}
