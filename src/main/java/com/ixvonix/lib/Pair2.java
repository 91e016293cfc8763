/*
 * Holds two final values and compares them slot by slot, with null equal only to null.
 */
package com.ixvonix.lib;

import java.util.Objects;

public class Pair2<F, S> {
    public final F first;
    public final S second;
    public Pair2(F first, S second) {         this.first = first;         this.second = second;     }
    @Override         public boolean equals(Object o) {         if (!(o instanceof com.ixvonix.lib.Pair2)) {             return false;         }         com.ixvonix.lib.Pair2<?, ?> p = (com.ixvonix.lib.Pair2<?, ?>) o;         return Objects.equals(p.first, first) && Objects.equals(p.second, second);     }
    /**
     * XOR makes (a, b) and (b, a) hash alike, and a pair of two equal values hashes to zero.
     */
    @Override         public int hashCode() {         return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());     }
    @Override         public String toString() {         return "Pair{" + first + " " + second + "}";     }
}
