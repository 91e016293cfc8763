package com.ixvonix.lib;

/**
 * Keeps whether the player should play as soon as it is ready, and why that last changed.
 */
public class MediaPlayerController {
    /** Whether playback goes on once the player is ready. */
    public boolean playWhenReady;
    /** The reason code given with the last change of {@link #playWhenReady}. */
    public int playWhenReadyChangeReason;

    /**
     * Sets whether to play when ready. The command -1 forbids playing, whatever was asked.
     */
    public void updatePlayWhenReady(boolean playWhenReady, int playerCommand, int changeReason) {
        this.playWhenReady = playWhenReady && playerCommand != -1;
        this.playWhenReadyChangeReason = changeReason;
    }

    /**
     * Receives the player's component events, such as audio becoming noisy, for its controller.
     */
    public static final class ComponentListener implements NoisyAudioReceiver.NoisyListener {
        public final MediaPlayerController controller;

        public ComponentListener(MediaPlayerController controller) {
            this.controller = controller;
        }
    }
}
