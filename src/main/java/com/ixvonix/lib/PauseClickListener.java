package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.norsalix.art.activity.MainActivity;

/**
 * Pauses the game and opens the pause dialog only when the model allows pausing. Otherwise the
 * click does nothing.
 */
public final class PauseClickListener
implements View.OnClickListener {
    public final PlaygroundFragment owner;
    public final HostActivity parentActivity;

    public PauseClickListener(PlaygroundFragment playgroundFragment, HostActivity playgroundActivity) {
        this.owner = playgroundFragment;
        this.parentActivity = playgroundActivity;
    }

    @Override
    public final void onClick(View view) {
        PlaygroundFragment owner = this.owner;
        HostActivity parentActivity = this.parentActivity;
        int staticFlag = PlaygroundFragment.staticFlag;
        PlaygroundModel playgroundModel = owner.playgroundModel;
        // Throws if the fragment's model has not been set yet.
        if (playgroundModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playgroundModel");
            throw null;
        }
        if (playgroundModel.canPause()) {
            PlaygroundModel model = owner.playgroundModel;
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playgroundModel");
                throw null;
            }
            model.pause();
            PauseDialog companion = PauseDialog.companion;
            PauseDialog pauseDialog = new PauseDialog();
            pauseDialog.setArguments(new Bundle());
            // The dialog reports back to this fragment through this listener.
            pauseDialog.listener = new PlaygroundPauseListener(owner);
            // The host activity must be a MainActivity, or this cast throws ClassCastException.
            FragmentManager supportFragmentManager = ((MainActivity) parentActivity).getSupportFragmentManager();
            pauseDialog.show(supportFragmentManager, "pause");
        }
    }
}
