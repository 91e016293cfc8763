/*
 * Describes one jigsaw puzzle: its key, its image, a grid size stored as a string such as "4x4",
 * and optional rewards. The size string gives row and column counts, and pieces are addressed by a
 * row-major index built from them, which getDifficultyByPosition uses to rank each piece.
 */
package com.grid.event.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.ixvonix.lib.EventManager

@JsonObject
data class Jigsaw(
    @JsonField(name = ["key"])
    var key: String = "",
    @JsonField(name = ["image_url"])
    var imageUrl: String = "",
    @JsonField(name = ["jigsaw_size"])
    var jigsawSize: String = JIGSAW_SIZE_3x3,
    @JsonField(name = ["rewards"])
    var rewards: Rewards? = null
) {
    /**
     * Unknown size strings fall back to 3, matching the default size; getJigsawRow uses the same
     * table, so row and column counts are always equal.
     */
    fun getJigsawColumn(): Int {
        return when (jigsawSize) {
            JIGSAW_SIZE_2x2 -> 2
            JIGSAW_SIZE_3x3 -> 3
            JIGSAW_SIZE_4x4 -> 4
            JIGSAW_SIZE_5x5 -> 5
            JIGSAW_SIZE_6x6 -> 6
            else -> 3
        }
    }

    fun getJigsawRow(): Int {
        return when (jigsawSize) {
            JIGSAW_SIZE_2x2 -> 2
            JIGSAW_SIZE_3x3 -> 3
            JIGSAW_SIZE_4x4 -> 4
            JIGSAW_SIZE_5x5 -> 5
            JIGSAW_SIZE_6x6 -> 6
            else -> 3
        }
    }

    /**
     * For example, "4x4" gives 16 pieces and an unrecognised "7x7" gives 9.
     */
    fun getTotalCount(): Int {
        return getJigsawColumn() * getJigsawRow()
    }

    fun getDifficultyByPosition(jigsawKey: String, row: Int, column: Int): ItemDifficulty {
        // A callback registered on EventManager gets the first say for each piece index; the
        // built-in table below applies only when it is absent or returns null.
        EventManager.INSTANCE.callback?.getDifficulty(jigsawKey, getJigsawColumn() * row + column)?.also {
            return it
        }
        // Row-major index: in "3x3", row 1 column 2 gives 3 * 1 + 2 = 5, which is HARD.
        val index = getJigsawColumn() * row + column
        return when (jigsawSize) {
            JIGSAW_SIZE_2x2 -> {
                ItemDifficulty.EASY
            }
            JIGSAW_SIZE_3x3 -> {
                when (index) {
                    0, 4, 8 -> ItemDifficulty.EASY
                    1, 3, 7 -> ItemDifficulty.MEDIUM
                    2, 5, 6 -> ItemDifficulty.HARD
                    else -> ItemDifficulty.EASY
                }
            }
            JIGSAW_SIZE_4x4 -> {
                when (index) {
                    0, 2, 5, 8, 10, 15 -> ItemDifficulty.EASY
                    1, 4, 7, 11, 14 -> ItemDifficulty.MEDIUM
                    3, 6, 9, 12, 13 -> ItemDifficulty.HARD
                    else -> ItemDifficulty.EASY
                }
            }
            else -> {
                ItemDifficulty.EASY
            }
        }
    }

    companion object {
        const val JIGSAW_SIZE_2x2 = "2x2"
        const val JIGSAW_SIZE_3x3 = "3x3"
        const val JIGSAW_SIZE_4x4 = "4x4"
        const val JIGSAW_SIZE_5x5 = "5x5"
        const val JIGSAW_SIZE_6x6 = "6x6"

        /**
         * Inverse of getJigsawRow; any row outside 2 to 6 gives "3x3".
         */
        fun getJigsawSizeByRow(row: Int): String {
            return when (row) {
                2 -> JIGSAW_SIZE_2x2
                3 -> JIGSAW_SIZE_3x3
                4 -> JIGSAW_SIZE_4x4
                5 -> JIGSAW_SIZE_5x5
                6 -> JIGSAW_SIZE_6x6
                else -> JIGSAW_SIZE_3x3
            }
        }
    }
}
