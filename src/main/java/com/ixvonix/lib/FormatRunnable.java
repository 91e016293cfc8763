/*
 * Forwards a decoder format change to the listener held by a PrefsStore.Editor when run. The new
 * format is reported first, then decoder initialization with the same format and its
 * DecoderReuseEvaluation.
 */
package com.ixvonix.lib;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

public final class FormatRunnable implements Runnable {

    public final PrefsStore.Editor editor;
    public final Format format;
    public final DecoderReuseEvaluation evaluation;

    public FormatRunnable(PrefsStore.Editor editor, Format format, DecoderReuseEvaluation evaluation) {
        this.editor = editor;
        this.format = format;
        this.evaluation = evaluation;
    }

    @Override
    public final void run() {
        PrefsStore.Editor editor = this.editor;
        Format format = this.format;
        DecoderReuseEvaluation evaluation = this.evaluation;
        PrefsStore listener = editor.listener;
        int sdkInt = PlayerUtil.SDK_INT;
        // Both calls go to editor.listener as read when run executes, not as it was at
        // construction.
        listener.onFormatChanged(format);
        editor.listener.onDecoderInitialized(format, evaluation);
    }
}
