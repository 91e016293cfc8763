/*
 * Maps each game mode to a fixed integer code and converts a code back to its mode by a linear
 * search.
 */
package com.norsalix.art.model;

import java.util.NoSuchElementException;

public enum GameType {
    NORMAL(0),
    DAILY_CHALLENGES(1),
    EVENT(2);

    private final int value;

    GameType(int v) {
        this.value = v;
    }

    public final int getValue() {
        return value;
    }

    public static final Companion Companion = new Companion();

    /**
     * Static shortcut that hands the lookup to the single Companion instance.
     */
    public static GameType fromInt(int value) {
        return Companion.fromInt(value);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Scans the constants in declaration order, so 2 yields EVENT, while an unmatched code
         * such as 3 or -1 throws NoSuchElementException instead of returning null.
         */
        public final GameType fromInt(int value) {
            GameType[] values = GameType.values();
            for (GameType type : values) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
    }
}
