/*
 * No-argument Kotlin function that pops the top entry off the activity's fragment back stack and
 * returns Unit.
 */
package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.norsalix.art.activity.MainActivity;

public final class FragmentBackStackClearer extends Lambda implements Function0 {
    /**
     * Must be a MainActivity: invoke casts it and would throw ClassCastException for any other
     * activity.
     */
    public final FragmentActivity activity;

    public FragmentBackStackClearer(FragmentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        ((MainActivity) this.activity).getSupportFragmentManager().popBackStack();
        return Unit.INSTANCE;
    }
}
