/*
 * Wraps a Kotlin no-argument function that pops the top entry off the activity's fragment back
 * stack and returns Unit; the activity given must be a MainActivity or the cast fails.
 */
package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.norsalix.art.activity.MainActivity;

public final class PopBackStackAction extends Lambda implements Function0 {
    public final FragmentActivity activity;

    public PopBackStackAction(FragmentActivity activity) {
        // Arity 0 matches the Function0 interface.
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        ((MainActivity) this.activity).getSupportFragmentManager().popBackStack();
        return Unit.INSTANCE;
    }
}
