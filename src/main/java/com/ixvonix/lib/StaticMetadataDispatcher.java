/*
 * Notifier action that hands the owner's staticMetadata, read at call time, to a player listener's
 * onStaticMetadataChanged.
 */
package com.ixvonix.lib;

public final class StaticMetadataDispatcher implements ListenerNotifier.ErrorAction {
    public final PlaybackSnapshot owner;

    public StaticMetadataDispatcher(final PlaybackSnapshot owner) {
        this.owner = owner;
    }

    @Override
    public final void invoke(final Object listener) {
        ((PlayerInterface.PlayerListener) listener).onStaticMetadataChanged(this.owner.staticMetadata);
    }
}
