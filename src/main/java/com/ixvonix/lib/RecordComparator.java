package com.ixvonix.lib;

import com.norsalix.art.database.entity.GameRecordInfo;

import kotlin.Pair;

import java.util.Comparator;

/**
 * Orders of GameRecordProgressHandler. 0 and 2: progress pairs, highest progress first (so the
 * best result of an element survives de-duplication). 1: game records, newest first.
 */
public final class RecordComparator<T> implements Comparator<T> {
    public final int mode;

    public RecordComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(T a, T b) {
        if (this.mode == 1) {
            return Long.compare(((GameRecordInfo) b).time, ((GameRecordInfo) a).time);
        }
        return Float.compare(((Number) ((Pair) b).getSecond()).floatValue(), ((Number) ((Pair) a).getSecond()).floatValue());
    }
}
