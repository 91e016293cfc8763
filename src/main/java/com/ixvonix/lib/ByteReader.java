package com.ixvonix.lib;

/**
 * Something that hands out its data in order, one unsigned byte at a time, and can skip ahead.
 */
public interface ByteReader {
    /** Moves past the next {@code count} bits of data without returning them. */
    void skipBits(int count);

    /** Reads the next byte as a value from 0 to 255. */
    int readUnsignedByte();
}
