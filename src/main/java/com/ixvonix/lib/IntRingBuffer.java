/*
 * Growable FIFO queue of ints in a circular array: addLast writes after tailer, removeFirst reads
 * at header, and size tells full from empty. Capacity stays a power of two, so mask wraps indices
 * with a bitwise and.
 */
package com.ixvonix.lib;

import java.util.NoSuchElementException;

public final class IntRingBuffer {
    public int header = 0;
    public int tailer = -1;

    public int size = 0;


    public int[] elements = new int[16];
    public int mask = elements.length - 1;

    public void addLast(int element) {
        if (size == elements.length) {
            int newSize = elements.length << 1;
            // The shift turns negative once the doubled capacity would pass the int range.
            if (newSize < 0) {
                throw new IllegalStateException();
            }
            int[] tmp = new int[newSize];
            // Doubling unrolls the ring: with capacity 16 and header 5, slots 5 to 15 move to 0 to
            // 10 and slots 0 to 4 to 11 to 15, so header becomes 0 and tailer size - 1.
            int r = elements.length - header;
            System.arraycopy(elements, header, tmp, 0, r);
            System.arraycopy(elements, 0, tmp, r, header);
            header = 0;
            tailer = size - 1;
            elements = tmp;

            mask = elements.length - 1;
        }

        tailer = (tailer + 1) & mask;
        elements[tailer] = element;
        size++;
    }


    public int removeFirst() {
        if (size == 0) {
            throw new NoSuchElementException();
        } else {
            int x = elements[header];
            header = (header + 1) & mask;

            size--;
            return x;
        }
    }
}
