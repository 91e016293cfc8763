package com.ixvonix.lib;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

/**
 * Receiver of the work that queued tasks hand over from an editor: stored strings, store events,
 * and news about the media format in use and the decoder set up for it.
 */
public interface PrefsStore {
    /** Takes a string value that was stored through an editor. */
    void handle(String value);

    /** Sends the event on to whoever listens to this store. */
    void dispatch(StoreEvent event);

    /** Called when the media format in use changes. */
    void onFormatChanged(Format format);

    /** Called when a decoder has been set up for the format, with how far an old one was reused. */
    void onDecoderInitialized(Format format, DecoderReuseEvaluation evaluation);

    /**
     * Holds the stores that tasks made by one editor report to: the store that gets events, the
     * one that gets stored strings, and the listener that gets format news.
     */
    final class Editor {
        public final PrefsStore store;
        public final PrefsStore prefsStore;
        public final PrefsStore listener;

        public Editor(PrefsStore store, PrefsStore prefsStore, PrefsStore listener) {
            this.store = store;
            this.prefsStore = prefsStore;
            this.listener = listener;
        }
    }
}
