package com.ixvonix.lib;

import com.norsalix.art.activity.MainActivity;

/**
 * Invoked with no arguments to act on the activity's fragment manager. The cast fails unless the
 * activity is a MainActivity.
 */
public final class FragmentBackStackClearer extends KotlinLambda implements NoArgFunction {
    public final HostActivity activity;

    public FragmentBackStackClearer(HostActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public UnitValue invoke() {
        ((MainActivity) this.activity).getSupportFragmentManager().X();
        return UnitValue.INSTANCE;
    }
}
