package com.ixvonix.lib;

import com.google.android.exoplayer2.metadata.Metadata;

import java.util.List;

/**
 * The player as seen from outside: its listener type.
 */
public interface PlayerInterface {
    /** Told of changes of the player's state. */
    interface PlayerListener {
        void onStaticMetadataChanged(List<Metadata> metadataList);
    }
}
