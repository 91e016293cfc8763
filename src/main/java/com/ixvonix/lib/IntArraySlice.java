/*
 * Fixed-size List view over the range [start, end) of an int array. Every read and write is offset
 * by start. subList, equals and hashCode work on the same backing array without copying it.
 * Elements are boxed to Integer only at the List boundary.
 */
package com.ixvonix.lib;

import com.google.common.base.Preconditions;
import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Implementation of a list of integers backed by a source array with start and end indexes.
 */
public class IntArraySlice extends AbstractList implements RandomAccess, Serializable {
  /**
   * The array is held, not copied, so set writes through to the caller's array and to any other
   * slice over it.
   */
  public final int[] array;
  public final int start;
   // exclusive
  public final int end;

  /**
   * No bounds are checked here; callers must pass 0 <= start <= end <= array.length.
   */
  public IntArraySlice(int[] array, int start, int end) {
    this.array = array;
    this.start = start;
    this.end = end;
  }

  public int size() {
    return end - start;
  }

  public boolean isEmpty() {
    return start == end;
  }

  public Object get(int index) {
    Preconditions.checkElementIndex(index, size());
    // Indexes are relative to the slice. For example, with start 2, get(1) reads array[3].
    return array[start + index];
  }

  public List<Integer> subList(int fromIndex, int toIndex) {
    Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
    // An empty range returns an immutable empty list. Otherwise the result is a slice over the
    // same array: with start 2, subList(1, 3) covers array[3] and array[4].
    return (fromIndex == toIndex)
        ? Collections.emptyList()
        : new IntArraySlice(array, start + fromIndex, start + toIndex);
  }

  public boolean contains(Object o) {
    if (o instanceof Integer) {
      // Null or non-Integer arguments give false here and -1 from indexOf and lastIndexOf.
      int target = (Integer) o;
      for (int i = start; i < end; i++) {
        if (array[i] == target) {
          return true;
        }
      }
    }
    return false;
  }

  public int indexOf(Object o) {
    if (o instanceof Integer) {
      int target = (Integer) o;
      for (int i = start; i < end; i++) {
        if (array[i] == target) {
          return i - start;
        }
      }
    }
    return -1;
  }

  public int lastIndexOf(Object o) {
    if (o instanceof Integer) {
      int target = (Integer) o;
      for (int i = end - 1; i >= start; i--) {
        if (array[i] == target) {
          return i - start;
        }
      }
    }
    return -1;
  }

  @Override
  public Object set(int index, Object element) {
    // The index is checked and the old value read before the null check, so a null element throws
    // without changing the array.
    Integer integer = (Integer) element;
    Preconditions.checkElementIndex(index, size());
    int oldValue = array[start + index];
    Objects.requireNonNull(integer);
    array[start + index] = integer;
    return oldValue;
  }

  public boolean equals(@NullableDecl Object object) {
    if (object == this) {
      return true;
    }
    // Two slices are compared element by element on the raw ints. Any other list falls back to
    // AbstractList.equals.
    if (object instanceof IntArraySlice) {
      IntArraySlice that = (IntArraySlice) object;
      int size = size();
      if (that.size() != size) {
        return false;
      }
      for (int i = 0; i < size; i++) {
        if (array[start + i] != ((IntArraySlice) object).array[((IntArraySlice) object).start + i]) {
          return false;
        }
      }
      return true;
    }
    return super.equals(object);
  }

  public int hashCode() {
    int result = 1;
    for (int i = start; i < end; i++) {
      // Integer.hashCode(v) is v, so this follows the List.hashCode formula and matches an
      // ArrayList holding the same values.
      result = 31 * result + Integer.hashCode(array[i]);
    }
    return result;
  }

  @Override
  public String toString() {
    if (isEmpty()) {
      return "[]";
    }
    // Reserves about five characters per element as an initial capacity.
    final StringBuilder stringBuilder = new StringBuilder(size() * 5);
    stringBuilder.append('[').append(array[start]);
    for (int i = start + 1; i < end; i++) {
      stringBuilder.append(", ").append(array[i]);
    }
    return stringBuilder.append(']').toString();
  }

  private static final long serialVersionUID = 0;
}
