package com.ixvonix.lib;

import android.view.View;

/**
 * A long press on the hint button explains it: the hint tip shows for two seconds.
 */
public final class HintLongClickListener implements View.OnLongClickListener {
    public final PlaygroundFragment fragment;

    public HintLongClickListener(PlaygroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        final View tip = this.fragment.tvHintTutorial;
        tip.setVisibility(View.VISIBLE);
        tip.postDelayed(new Runnable() {
            @Override
            public void run() {
                tip.setVisibility(View.GONE);
            }
        }, 2000L);
        return true;
    }
}
