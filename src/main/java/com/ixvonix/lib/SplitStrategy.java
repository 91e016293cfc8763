package com.ixvonix.lib;

/**
 * A way of cutting text into pieces; the iterator it starts keeps it (see {@link SplitterIterator}).
 * It declares no methods of its own: the cutting itself is done by {@link SequenceSplitter}.
 */
public interface SplitStrategy {
}
