/*
 * Piece iterator over an input sequence that also stores the split strategy passed to it.
 */
package com.ixvonix.lib;

public class SplitterIterator extends SequenceSplitter.PieceIterator {

    public final SplitStrategy splitter;

    public SplitterIterator(SplitStrategy splitter, SequenceSplitter sequenceSplitter, CharSequence input) {
        super(sequenceSplitter, input);
        this.splitter = splitter;
    }
}
