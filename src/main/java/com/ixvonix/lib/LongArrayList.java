package com.ixvonix.lib;

import java.util.Arrays;

/**
 * A growable array of long values.
 */
public final class LongArrayList {

  /**
   * Resizable array used to store long values.
   */
  public long[] values;

  /**
   * Current number of elements in the values array.
   */
  public int size;

  public LongArrayList() {
    // Starts with room for 32 values before the first resize.
    this.values = new long[32];
  }

  /**
   * Adds the given value to the list and increases the size by one.
   * If the internal array is full, it will be resized.
   *
   * @param value The long value to be added.
   */
  public void add(long value) {
    int i = this.size;
    long[] jArr = this.values;
    // Doubles the array only when it is full: 32, then 64, then 128. Slots past size are kept but
    // never read.
    if (i == jArr.length) {
      this.values = Arrays.copyOf(jArr, i * 2);
    }
    long[] jArr2 = this.values;
    int i2 = this.size;
    this.size = i2 + 1;
    jArr2[i2] = value;
  }

  /**
   * Returns the element at the specified position in this list.
   *
   * @param i The index of the element to return.
   * @return Element at the specified position.
   */
  public long get(int i) {
    // Checks against size, not array length, so unused capacity cannot be read.
    if (i < 0 || i >= this.size) {
      throw new IndexOutOfBoundsException(Strings.concatWithCapacity(46, "Invalid index ", i, ", size is ", this.size));
    }
    return this.values[i];
  }
}
