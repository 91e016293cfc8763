package com.ixvonix.lib;

/**
 * Two values read as fields: a test picture pair (first and second picture).
 */
public final class ValuePair<A, B> {
    public final A first;
    public final B second;

    public ValuePair(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
