/*
 * Integer comparator that sorts -1 before every other value and orders the rest in ascending order
 * by subtraction. Example: compare(-1, 5) is -1, compare(3, 7) is -4, and compare(-1, -1) is 0.
 */
package com.ixvonix.lib;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.util.Comparator;

public final class TrackIndexComparator implements Comparator {
    public static final TrackIndexComparator INSTANCE = new TrackIndexComparator();

    @Override
    public final int compare(Object first, Object second) {
        Integer left = (Integer) first;
        Integer right = (Integer) second;
        int[] trackIndices = DefaultTrackSelector.b;
        int i = -1;
        if (left == -1) {
            i = right == -1 ? 0 : -1;
        } else {
            i = right == -1 ? 1 : left.intValue() - right.intValue();
        }
        return i;
    }
}
