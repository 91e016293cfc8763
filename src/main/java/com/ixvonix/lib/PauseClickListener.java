/*
 * Click handler for a pause control. If the owning fragment's view model allows a pause, it pauses
 * the model and shows a new PauseWindow on the activity's support fragment manager under the tag
 * pause. The window is linked back to the fragment through a PlaygroundListener.
 */
package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.norsalix.art.activity.MainActivity;

public final class PauseClickListener
implements View.OnClickListener {
    public final PlaygroundFragment owner;
    public final FragmentActivity parentActivity;

    public PauseClickListener(PlaygroundFragment playgroundFragment, FragmentActivity playgroundActivity) {
        this.owner = playgroundFragment;
        this.parentActivity = playgroundActivity;
    }

    @Override
    public final void onClick(View view) {
        PlaygroundFragment owner = this.owner;
        FragmentActivity parentActivity = this.parentActivity;
        int staticFlag = PlaygroundFragment.staticFlag;
        PlaygroundViewModel playgroundModel = owner.playgroundModel;
        // If playgroundModel is unset, the click throws UninitializedPropertyAccessException
        // instead of continuing.
        if (playgroundModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playgroundModel");
            throw null;
        }
        // When canPause returns false, the click does nothing.
        if (playgroundModel.canPause()) {
            PlaygroundViewModel model = owner.playgroundModel;
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playgroundModel");
                throw null;
            }
            model.pause();
            PauseWindow companion = PauseWindow.Companion;
            PauseWindow pauseDialog = new PauseWindow();
            pauseDialog.setArguments(new Bundle());
            pauseDialog.listener = new PlaygroundListener(owner);
            // This cast requires the activity to be a MainActivity. Any other FragmentActivity
            // throws ClassCastException here.
            FragmentManager supportFragmentManager = ((MainActivity) parentActivity).getSupportFragmentManager();
            pauseDialog.show(supportFragmentManager, "pause");
        }
    }
}
