/*
 * ErrorAction that, when invoked with a PlayerApi.PlayerListener, reports the player's
 * playWhenReady flag as read at invoke time, together with the reason captured at construction.
 */
package com.ixvonix.lib;

public final class PlayWhenReadyListener implements ListenerGroup.ErrorAction {
    public final PlayerImpl player;
    public final int reason;

    public PlayWhenReadyListener(PlayerImpl player, int i) {
        this.player = player;
        this.reason = i;
    }

    @Override
    public final void invoke(Object o) {
        PlayerImpl playerImpl = player;
        int i = reason;
        ((PlayerApi.PlayerListener) o).onPlayWhenReadyChanged(playerImpl.playWhenReady, i);
    }
}
