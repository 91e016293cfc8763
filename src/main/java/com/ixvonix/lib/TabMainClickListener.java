package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.MainActivity;

/**
 * The gallery tab: a tap opens tab 0 (the home screen) and is reported as a tab click.
 */
public final class TabMainClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public TabMainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.activateTab(0, null, true);
    }
}
