package com.ixvonix.lib;

import com.google.common.base.Preconditions;
import java.util.Arrays;

/**
 * Ring buffer of values tagged with increasing timestamps, polled in timestamp order.
 */
public final class TimedQueue<V> {
  public long[] times = new long[10];
  public V[] values = (V[]) new Object[10];
  public int head;
  public int size; // invariant: size >= 0

  /**
   * Empties the queue and resets it to its initial state.
   */
  public synchronized void clear() {
    head = 0;
    size = 0;
    Arrays.fill(values, null); // keep times to avoid useless allocations
  }

  /**
   * Times must strictly increase; an equal or earlier time drops everything queued and starts over
   * with this value.
   */
  public synchronized void put(long time, V value) {
    if (size > 0) {
      int tailIndex = (head + size - 1) % values.length;
      if (time <= times[tailIndex]) {
        // Put with a non-increasing time. Clear the queue to enforce the monotonic put() invariant.
        clear();
      }
    }
    // Grow first so the tail index is taken modulo the new capacity.
    grow();
    // Example: head 8, size 3, capacity 10 gives tail index 1.
    int tailIndex = (head + size) % values.length;
    times[tailIndex] = time;
    values[tailIndex] = value;
    size++;
  }

  /**
   * Removes values up to the one closest to {@code timestamp} and returns it. When
   * {@code stopAtFuture} is set, values after {@code timestamp} are never taken.
   *
   * @return The polled value, or null if no value is available.
   */
  public final V poll(long timestamp, boolean stopAtFuture) {
    V result = null;
    long resultTimestampDiff = Long.MAX_VALUE;
    while (size > 0) {
      long diff = timestamp - times[head];
      // Without stopAtFuture, a future value is still taken while strictly closer: target 100 with
      // times 95 and 103 returns 103 (3 < 5).
      if (diff < 0 && (stopAtFuture || -diff >= resultTimestampDiff)) {
        // diff < 0 means the candidate is in the future.
        break;
      }
      result = removeHead();
      resultTimestampDiff = diff;
    }
    return result;
  }

  /**
   * Returns the latest value at or before {@code timestamp}, discarding the earlier ones.
   */
  public synchronized V pollLatest(long timestamp) {
    return poll(timestamp, true);
  }

  /**
   * Doubles the capacity when the queue is full.
   */
  public final void grow() {
    if (size < values.length) {
      return;
    }
    int newCapacity = values.length * 2;
    long[] newTimes = new long[newCapacity];
    @SuppressWarnings("unchecked")
    V[] newValues = (V[]) new Object[newCapacity];
    // Unwraps the ring: head to array end first, then the wrapped part from 0, so head becomes 0.
    // Capacity 10, head 7 copies 3 then 7.
    int length = values.length - head;
    System.arraycopy(times, head, newTimes, 0, length);
    System.arraycopy(values, head, newValues, 0, length);
    if (head > 0) {
      System.arraycopy(times, 0, newTimes, length, head);
      System.arraycopy(values, 0, newValues, length, head);
    }
    times = newTimes;
    values = newValues;
    head = 0;
  }

  public final V removeHead() {
    // Caller must ensure the queue is non-empty.
    Preconditions.checkState(size > 0);
    V value = values[head];
    // Clears the slot so the queue keeps no reference to removed values.
    values[head] = null;
    head = (head + 1) % values.length;
    size--;
    return value;
  }
}
