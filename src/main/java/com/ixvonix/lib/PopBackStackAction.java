package com.ixvonix.lib;

import com.norsalix.art.activity.MainActivity;

public final class PopBackStackAction extends LambdaBase implements NoArgFunction {
    public final HostActivity activity;

    public PopBackStackAction(HostActivity activity) {
        super(0);
        this.activity = activity;
    }

    /**
     * Assumes the host is a MainActivity; any other host fails the cast.
     */
    @Override
    public Object invoke() {
        ((MainActivity) this.activity).getSupportFragmentManager().X();
        // Returns the unit value because the function type needs a result.
        return UnitValue.INSTANCE;
    }
}
