/*
 * A lifecycle Observer bound to one MainActivity; each emitted value is cast to Boolean, so a
 * non-Boolean value throws ClassCastException.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;
import com.norsalix.art.activity.MainActivity;

public final class MainActivityCallback implements Observer {
    public final MainActivity activity;

    public MainActivityCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object o) {
        MainActivity mainActivity = this.activity;
        Boolean value = (Boolean) o;
    }
}
