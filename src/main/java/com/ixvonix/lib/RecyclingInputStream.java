/*
 * Serves bytes first from a pooled buffer, between position and limit, and afterwards straight
 * from the wrapped stream. A null buffer marks the switch. Once reads or skips reach limit, or the
 * stream is closed, releaseBuffer returns the buffer to its BufferPool and each later call goes to
 * source. While buffered bytes remain, mark and reset do nothing and markSupported is false.
 */
package com.ixvonix.lib;

import java.io.IOException;
import java.io.InputStream;

public final class RecyclingInputStream extends InputStream {

    public final BufferPool owner;
    public final InputStream source;
    /**
     * Non-null only during the buffered phase; every method checks it to choose between the buffer
     * and source.
     */
    public byte[] buffer;
    public int position;
    public final int limit;

    public RecyclingInputStream(BufferPool owner, InputStream source, byte[] buffer, int start, int limit) {
        this.owner = owner;
        this.source = source;
        this.buffer = buffer;
        this.position = start;
        this.limit = limit;
    }

    /** Hands the buffer back to the pool once it is no longer needed. */
    public final void releaseBuffer() {
        byte[] buffer = this.buffer;
        if (buffer != null) {
            // The field is cleared before the array is handed back, so a second call does nothing
            // and the array goes to the pool at most once.
            this.buffer = null;
            BufferPool bufferPool = this.owner;
            if (bufferPool != null) {
                bufferPool.putBuffer(buffer);
            }
        }
    }

    @Override
    public int available() throws IOException {
        if (this.buffer == null) {
            return this.source.available();
        }
        // Counts only the buffered bytes, not any that source could also supply.
        return this.limit - this.position;
    }

    @Override
    public void close() throws IOException {
        releaseBuffer();
        this.source.close();
    }

    @Override
    public void mark(int readlimit) {
        if (this.buffer == null) {
            this.source.mark(readlimit);
        }
    }

    @Override
    public boolean markSupported() {
        return this.buffer == null && this.source.markSupported();
    }

    @Override
    public int read() throws IOException {
        if (this.buffer == null) {
            return this.source.read();
        }
        byte b = this.buffer[this.position];
        int pos = this.position + 1;
        this.position = pos;
        if (pos >= this.limit) {
            releaseBuffer();
        }
        // Masking returns the byte as 0 to 255, so a stored -1 reads as 255 rather than the
        // end-of-stream value.
        return b & 255;
    }

    @Override
    public void reset() throws IOException {
        if (this.buffer == null) {
            this.source.reset();
        }
    }

    @Override
    public long skip(long byteCount) throws IOException {
        long toSkip = 0;
        if (this.buffer != null) {
            long remaining = (long) (this.limit - this.position);
            // Example: with position 4 and limit 10, skipping 3 only moves position to 7; skipping
            // 10 releases the buffer, counts 6 and asks source to skip the other 4.
            if (remaining > byteCount) {
                this.position += (int) byteCount;
                return byteCount;
            }
            releaseBuffer();
            toSkip = 0 + remaining;
            byteCount -= remaining;
        }
        if (byteCount > 0) {
            return toSkip + this.source.skip(byteCount);
        }
        return toSkip;
    }

    @Override
    public int read(byte[] bytes) throws IOException {
        return read(bytes, 0, bytes.length);
    }

    @Override
    public int read(byte[] bytes, int offset, int byteCount) throws IOException {
        if (this.buffer == null) {
            return this.source.read(bytes, offset, byteCount);
        }
        // Reads stop at limit, so asking for 8 bytes with 3 buffered copies and returns 3; later
        // calls then read from source.
        if (byteCount > this.limit - this.position) {
            byteCount = this.limit - this.position;
        }
        System.arraycopy(this.buffer, this.position, bytes, offset, byteCount);
        this.position += byteCount;
        if (this.position >= this.limit) {
            releaseBuffer();
        }
        return byteCount;
    }
}
