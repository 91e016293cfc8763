package com.ixvonix.lib;

final public class PlaygroundListener implements PauseWindow.ContinueListener {
    public final PlaygroundFragment playground;

    public PlaygroundListener(final PlaygroundFragment playground) {
        this.playground = playground;
    }

    @Override
    public final void onContinue() {
        // playgroundModel must be set, otherwise this throws before the manager is released.
        if (playground.playgroundModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playgroundModel");
            throw null;
        }

        // Continuing from the pause window releases the PlaygroundManager.
        PlaygroundManager.getManager().release();
    }
}
