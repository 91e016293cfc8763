package com.ixvonix.lib;

import com.norsalix.art.activity.MainActivity;

public final class MainActivityCallback implements bg {
    public final MainActivity activity;

    public MainActivityCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void a(Object o) {
        MainActivity mainActivity = this.activity;
        // A non-Boolean argument throws ClassCastException here.
        Boolean value = (Boolean) o;
    }
}
