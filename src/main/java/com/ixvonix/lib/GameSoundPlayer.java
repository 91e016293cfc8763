/*
 * Builds one SoundPool with game and sonification audio attributes and a stream limit chosen by
 * the caller. load registers a sound resource under a name, and playSound looks that name up and
 * plays the sound. The names map is the only link between the two calls.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

/**
 * The playground's short sounds ("find", "wrong"), loaded once into a SoundPool and played by
 * name.
 */
public final class GameSoundPlayer {
    public final SoundPool soundPool;
    public final Map<String, Integer> soundIds = new HashMap<>();

    public GameSoundPlayer(Context context, int maxStreams) {
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        this.soundPool = new SoundPool.Builder().setMaxStreams(maxStreams).setAudioAttributes(attributes).build();
    }

    public final void load(Context context, String name, int resId, int priority) {
        // Loading a second sound under the same name keeps only the newer sound ID in the map.
        this.soundIds.put(name, Integer.valueOf(this.soundPool.load(context, resId, priority)));
    }

    public final void playSound(String name) {
        Integer soundId = this.soundIds.get(name);
        if (soundId != null) {
            // An unknown name is ignored. The arguments are full left and right volume, priority
            // 1, no loop, and normal rate.
            this.soundPool.play(soundId.intValue(), 1.0f, 1.0f, 1, 0, 1.0f);
        }
    }
}
