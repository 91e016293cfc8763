/*
 * Pairs three difficulty levels with the integers 1 to 3 and converts back: the static fromInt
 * forwards to a single companion object, whose lookup scans values() in declaration order.
 */
package com.grid.event.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import java.util.NoSuchElementException;

public enum ItemDifficulty {
    EASY(1),
    MEDIUM(2),
    HARD(3);

    public static final Companion Companion = new Companion(null);
    private final int value;

    ItemDifficulty(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static ItemDifficulty fromInt(int i) {
        return Companion.fromInt(i);
    }

    public static final class Companion {
        private Companion() {
        }

        public final ItemDifficulty fromInt(int i) {
            for (ItemDifficulty itemDifficulty : ItemDifficulty.values()) {
                if (itemDifficulty.getValue() == i) {
                    return itemDifficulty;
                }
            }
            // Reached for any integer other than 1, 2 or 3, such as 0 or 4; callers get an
            // exception, never null.
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
