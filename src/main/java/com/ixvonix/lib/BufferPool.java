package com.ixvonix.lib;

import java.util.ArrayDeque;

/**
 * A pool of byte buffers that readers hand back when done, so they can be used again.
 */
public class BufferPool {
    private final ArrayDeque<byte[]> buffers = new ArrayDeque<>();

    /** Takes a buffer back into the pool. */
    public void putBuffer(byte[] buffer) {
        synchronized (buffers) {
            buffers.push(buffer);
        }
    }
}
