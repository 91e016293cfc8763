package com.ixvonix.lib;

import java.util.NoSuchElementException;

/**
 * Cuts text into the pieces between occurrences of a fixed, non-empty separator. Empty pieces
 * are kept, so "a,,b" gives "a", "" and "b", and text without a separator is one piece.
 */
public class SequenceSplitter {
    public final String separator;

    public SequenceSplitter(String separator) {
        Preconditions2.checkArgument(separator != null && !separator.isEmpty());
        this.separator = separator;
    }

    /**
     * Walks the pieces of one text, left to right.
     */
    public static class PieceIterator extends ReadOnlyIterator<String> {
        public final String separator;
        public final CharSequence toSplit;
        /** Start of the next piece, or -1 once the last piece has been returned. */
        public int offset;

        public PieceIterator(SequenceSplitter splitter, CharSequence toSplit) {
            this.separator = splitter.separator;
            this.toSplit = toSplit;
            this.offset = 0;
        }

        @Override
        public boolean hasNext() {
            return offset >= 0;
        }

        @Override
        public String next() {
            if (offset < 0) {
                throw new NoSuchElementException();
            }
            String text = toSplit.toString();
            int start = offset;
            int end = text.indexOf(separator, start);
            if (end < 0) {
                // No separator left: the rest of the text is the last piece.
                offset = -1;
                return text.substring(start);
            }
            offset = end + separator.length();
            return text.substring(start, end);
        }
    }
}
