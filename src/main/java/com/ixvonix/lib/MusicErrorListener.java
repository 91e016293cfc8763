package com.ixvonix.lib;

import android.media.MediaPlayer;

/**
 * A player error ends the background music (the next resume builds a new player).
 */
public final class MusicErrorListener implements MediaPlayer.OnErrorListener {
    public final BackgroundMusicPlayer player;

    public MusicErrorListener(BackgroundMusicPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        this.player.stop();
        return true;
    }
}
