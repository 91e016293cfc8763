package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.free.finddifference.spot.differences.game.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * The home screen's awards button: opens the monthly awards screen over the home screen; Back
 * returns home.
 */
public final class AwardsClickListener implements View.OnClickListener {
    public final FragmentActivity parentActivity;

    public AwardsClickListener(FragmentActivity parentActivity) {
        this.parentActivity = parentActivity;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = this.parentActivity;
        Intrinsics.checkNotNullParameter(activity, "$parentActivity");
        // Committing after the state is saved would throw, so the tap is ignored then.
        if (!activity.getSupportFragmentManager().isStateSaved()) {
            activity.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_from_right, R.anim.fade_out, 0, R.anim.slide_out_to_right)
                    .replace(com.applovin.sdk.R.id.content, new AwardsFragment())
                    .addToBackStack("home")
                    .commit();
        }
    }
}
