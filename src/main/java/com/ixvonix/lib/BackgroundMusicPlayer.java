/*
 * Loops one audio resource as background music for an activity, tying each playback change to an
 * audio-focus request or release and a PlaybackListener callback. Factory.create builds an
 * instance. play() replaces any player with a new looping one, and resume() restarts the existing
 * player or falls back to play(). pause() releases focus, and stop() also releases and clears the
 * player. The methods share the playing flag and the mediaPlayer field: resume() does nothing
 * while playing is true, and a null player sends it through play(). onAudioFocusChange maps system
 * focus changes onto pause() and resume().
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;

public final class BackgroundMusicPlayer implements AudioManager.OnAudioFocusChangeListener {
    public static final Factory factory = new Factory(null);
    public static final String TAG = BackgroundMusicPlayer.class.getSimpleName();
    public final Activity activity;
    public final int audioResId;
    /**
     * Holds the focus request and manager used by requestFocus and abandonFocus; both return
     * quietly when the helper or any piece inside it is null.
     */
    public AudioFocusHelper focusHelper;
    public final PlaybackListener listener;
    public MediaPlayer mediaPlayer;
    /**
     * Set at the start of play() or resume() and cleared by pause() or stop(); it keeps resume()
     * from starting twice.
     */
    public boolean playing;

    public interface PlaybackListener {
        void onPause();

        void onPlay();

        void onReady();

        void onResume();

        void onStop();
    }

    public BackgroundMusicPlayer(final Activity activity, int audioResId, PlaybackListener playbackListener, DefaultConstructorMarker marker) {
        this.activity = activity;
        this.audioResId = audioResId;
        this.listener = playbackListener;
        this.focusHelper = new AudioFocusHelper(activity, this);
    }

    public final void abandonFocus() {
        AudioFocusHelper helper = this.focusHelper;
        if (helper == null) {
            return;
        }
        // From API 26 the stored focusRequest must be an AudioFocusRequest to be abandoned; below
        // that the older call uses the helper's listener.
        if (Build.VERSION.SDK_INT >= 26) {
            Object obj = helper.focusRequest;
            AudioFocusRequest audioFocusRequest = obj instanceof AudioFocusRequest ? (AudioFocusRequest) obj : null;
            if (audioFocusRequest == null) {
                return;
            }
            AudioManager audioManager = helper.audioManager;
            if (audioManager == null) {
                return;
            }
            audioManager.abandonAudioFocusRequest(audioFocusRequest);
            return;
        }
        AudioManager audioManager2 = helper.audioManager;
        if (audioManager2 == null) {
            return;
        }
        audioManager2.abandonAudioFocus(helper.focusListener);
    }

    public final void pause() {
        try {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
            abandonFocus();
            PlaybackListener playbackListener = this.listener;
            if (playbackListener != null) {
                playbackListener.onPause();
            }
        } catch (IllegalStateException e) {
            // A player in a bad state is torn down by stop(), which fires onStop instead of
            // onPause; playing still ends false below.
            stop();
        }
        this.playing = false;
    }

    public final void requestFocus() {
        AudioFocusHelper helper = this.focusHelper;
        if (helper == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            Object obj = helper.focusRequest;
            AudioFocusRequest audioFocusRequest = obj instanceof AudioFocusRequest ? (AudioFocusRequest) obj : null;
            if (audioFocusRequest == null) {
                return;
            }
            AudioManager audioManager = helper.audioManager;
            if (audioManager == null) {
                return;
            }
            audioManager.requestAudioFocus(audioFocusRequest);
            return;
        }
        AudioManager audioManager2 = helper.audioManager;
        if (audioManager2 == null) {
            return;
        }
        audioManager2.requestAudioFocus(helper.focusListener, 3, 4);
    }

    public final void resume() {
        if (this.playing) {
            return;
        }
        try {
            // Set before any work so a second resume() in the meantime returns at the guard;
            // play() sets it true again, and stop() clears it on failure.
            this.playing = true;
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer == null) {
                play();
            } else if (mediaPlayer != null) {
                mediaPlayer.start();
                requestFocus();
                PlaybackListener playbackListener = this.listener;
                if (playbackListener != null) {
                    playbackListener.onResume();
                }
            }
        } catch (IllegalStateException e) {
            // start() on a player in a bad state throws IllegalStateException; play() then
            // discards that player and builds a new one.
            play();
        }
    }

    public final void stop() {
        try {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
        } catch (IllegalStateException e) {
        }
        // onStop fires even when no player exists, for example after play() was given a zero
        // resource id.
        PlaybackListener playbackListener2 = this.listener;
        if (playbackListener2 != null) {
            playbackListener2.onStop();
        }
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.release();
        }
        abandonFocus();
        // Clearing the field makes the next resume() go through play() rather than restart a
        // released player.
        this.mediaPlayer = null;
        this.playing = false;
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
        }

        public final BackgroundMusicPlayer create(final Activity activity, int resId, PlaybackListener playbackListener) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            return new BackgroundMusicPlayer(activity, resId, playbackListener, null);
        }
    }

    public final void play() {
        // onPlay is sent before any check, so a failing play() reports onPlay followed by onStop.
        PlaybackListener playbackListener = this.listener;
        if (playbackListener != null) {
            playbackListener.onPlay();
        }
        int resId = this.audioResId;
        // A zero resource id cannot be loaded, so it is handled like a failed create().
        if (resId == 0) {
            stop();
            return;
        }
        this.playing = true;
        // Any earlier player is released before a new one is made, and the field stays null until
        // the new player is stored at the end.
        MediaPlayer previous = this.mediaPlayer;
        if (previous != null) {
            previous.release();
            this.mediaPlayer = null;
        }
        MediaPlayer player = MediaPlayer.create(this.activity, resId);
        // create() answers null when the resource cannot be played; there is no music then.
        if (player == null) {
            stop();
            return;
        }
        player.setLooping(true);
        player.setAudioAttributes(new AudioAttributes.Builder().setContentType(2).setUsage(1).build());
        player.setOnErrorListener(new MusicErrorListener(this));
        try {
            // create() has already prepared the player, so it is ready now (a second prepare throws).
            new MusicPreparedListener(this).onPrepared(player);
        } catch (Exception e) {
            stop();
        }
        // The new player is stored last, so the mediaPlayer field is still null while the prepared
        // callback runs.
        this.mediaPlayer = player;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // The three negative focus codes all pause and code 1 resumes; any other value is ignored.
        if (focusChange != -3) {
            if (focusChange != -2) {
                if (focusChange != -1) {
                    if (focusChange == 1) {
                        resume();
                        return;
                    }
                    return;
                }
                pause();
                return;
            }
            pause();
            return;
        }
        pause();
    }
}
