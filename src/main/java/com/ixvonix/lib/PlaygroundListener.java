/*
 * Relays the pause window's continue event to the playground by resuming its model; if that model
 * is still null, the uninitialized-property exception is thrown instead.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

final public class PlaygroundListener implements PauseWindow.ContinueListener {
    public final PlaygroundFragment playground;

    public PlaygroundListener(final PlaygroundFragment playground) {
        this.playground = playground;
    }

    @Override
    public final void onContinue() {
        if (playground.playgroundModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playgroundModel");
            throw null;
        }

        // Continuing from the pause window resumes the countdown.
        playground.playgroundModel.resume();
    }
}
