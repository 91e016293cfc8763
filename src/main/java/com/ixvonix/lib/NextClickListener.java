/*
 * Handles the finish screen's Next button. It first pops the back stack through the "home" entry.
 * It then opens a new PlaygroundFragment under a fresh "home" entry. When the host is
 * MainActivity, the fragment opens after the curtain animation. Otherwise it opens at once. Each
 * step checks isStateSaved first, because fragment transactions after the state is saved throw.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.free.finddifference.spot.differences.game.R;
import com.norsalix.art.activity.MainActivity;
import com.norsalix.art.activity.fragment.FinishFragment;
import com.norsalix.art.model.GameType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * The finish screen's Next button: back to the home screen, then through the curtain into the
 * playground, which plays the stage the finish screen has just stored in PREF_KEY_STAGE.
 */
public final class NextClickListener implements View.OnClickListener {
    public final FinishFragment fragment;
    public final FragmentActivity parentActivity;

    public NextClickListener(FinishFragment finishFragment, FragmentActivity parentActivity) {
        this.fragment = finishFragment;
        this.parentActivity = parentActivity;
    }

    @Override
    public final void onClick(View view) {
        final FragmentActivity activity = this.parentActivity;
        Intrinsics.checkNotNullParameter(activity, "$parentActivity");
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Popping after onSaveInstanceState would throw, so a tap at that moment is ignored and
        // nothing changes.
        if (fragmentManager.isStateSaved()) {
            return;
        }
        // Drops the finish screen and the played stage, so Back from the next stage leads home.
        fragmentManager.popBackStack("home", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        Function0<Unit> openPlayground = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Checked again because the curtain animation may run this later, and the state
                // may have been saved in between.
                if (!fragmentManager.isStateSaved()) {
                    PlaygroundFragment playgroundFragment = new PlaygroundFragment();
                    playgroundFragment.setArguments(new Bundle());
                    // The order is enter, exit, pop enter, pop exit, so Back slides the playground
                    // out to the right and shows no animation for the screen that comes back.
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.slide_in_from_right, R.anim.fade_out, 0, R.anim.slide_out_to_right)
                            .replace(com.applovin.sdk.R.id.content, playgroundFragment)
                            .addToBackStack("home")
                            .commit();
                }
                return Unit.INSTANCE;
            }
        };
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).playCurtainAnimation(GameType.NORMAL, openPlayground);
        } else {
            openPlayground.invoke();
        }
    }
}
