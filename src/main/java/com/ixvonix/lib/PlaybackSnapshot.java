package com.ixvonix.lib;

import com.google.android.exoplayer2.metadata.Metadata;

import java.util.List;

/**
 * A fixed view of the player's playback at one moment.
 */
public final class PlaybackSnapshot {
    /** The metadata that the selected tracks' formats declare. */
    public final List<Metadata> staticMetadata;

    public PlaybackSnapshot(List<Metadata> staticMetadata) {
        this.staticMetadata = staticMetadata;
    }
}
