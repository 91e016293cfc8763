/*
 * Stops playback when audio is about to become noisy. setRegistered adds or removes a broadcast
 * receiver for the AUDIO_BECOMING_NOISY action on the application context, and the receiver posts
 * each matching broadcast to the given Handler. The Handler then runs the receiver, which sets the
 * player controller's play-when-ready to false, but only if registration is still on.
 */
package com.ixvonix.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

public final class NoisyAudioReceiver {
    public final Context context;
    public final NoisyReceiver receiver;
    public boolean registered;

    public NoisyAudioReceiver(final Context context, final Handler handler, final NoisyListener noisyListener) {
        this.context = context.getApplicationContext();
        this.receiver = new NoisyReceiver(handler, noisyListener);
    }

    /**
     * Calls that do not change the state do nothing, so registering twice, or unregistering when
     * not registered, never reaches the Context.
     */
    public void setRegistered(final boolean enabled) {
        if (enabled && !this.registered) {
            this.context.registerReceiver(this.receiver, new IntentFilter("android.media.AUDIO_BECOMING_NOISY"));
            this.registered = true;
        }
        else if (!enabled && this.registered) {
            this.context.unregisterReceiver(this.receiver);
            this.registered = false;
        }
    }

    public interface NoisyListener {
    }

    public final class NoisyReceiver extends BroadcastReceiver implements Runnable {
        public final Handler handler;
        public final NoisyListener listener;

        public NoisyReceiver(final Handler handler, final NoisyListener listener) {
            this.handler = handler;
            this.listener = listener;
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
                this.handler.post(this);
            }
        }

        @Override
        public void run() {
            // Drops work queued before an unregister; the listener must be a
            // MediaPlayerController.ComponentListener or the cast fails.
            if (NoisyAudioReceiver.this.registered) {
                ((MediaPlayerController.ComponentListener) this.listener).controller.updatePlayWhenReady(false, -1, 3);
            }
        }
    }
}
