/*
 * When asynchronous preparation ends, starts the background music unless playback was stopped in
 * the meantime, then takes audio focus and tells the optional listener the music is ready.
 */
package com.ixvonix.lib;

import android.media.MediaPlayer;

/**
 * Starts the background music once its player is prepared, taking audio focus.
 */
public final class MusicPreparedListener implements MediaPlayer.OnPreparedListener {
    public final BackgroundMusicPlayer player;

    public MusicPreparedListener(BackgroundMusicPlayer player) {
        this.player = player;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        BackgroundMusicPlayer player = this.player;
        // Preparation finishes later than the call that began it, so stop may already have run;
        // starting here would bring back music that was stopped.
        if (!player.playing) {
            return;
        }
        mediaPlayer.start();
        player.requestFocus();
        BackgroundMusicPlayer.PlaybackListener listener = player.listener;
        if (listener != null) {
            listener.onReady();
        }
    }
}
