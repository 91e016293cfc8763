package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

/**
 * The audio-focus pieces of a BackgroundMusicPlayer: the audio manager, the player as focus
 * listener, and (API 26 and up) the focus request for music that pauses when focus is lost.
 */
public final class AudioFocusHelper {
    public final AudioManager audioManager;
    public final AudioManager.OnAudioFocusChangeListener focusListener;
    public final Object focusRequest;

    public AudioFocusHelper(Activity activity, BackgroundMusicPlayer player) {
        this.audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        this.focusListener = player;
        if (Build.VERSION.SDK_INT >= 26) {
            this.focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_GAME)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build())
                    .setOnAudioFocusChangeListener(player)
                    .build();
        } else {
            this.focusRequest = null;
        }
    }
}
