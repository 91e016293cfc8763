/*
 * Describes one played game mapped to Room columns, and packs the game's identity into
 * gameTypeInfo as an underscore-joined string. The companion builds daily or event strings and
 * reads single fields back by splitting on '_' and indexing. A builder and its parsers must
 * therefore agree on the field order.
 */
package com.norsalix.art.model

import android.text.TextUtils
import com.grid.event.model.ItemDifficulty
import androidx.room.ColumnInfo

data class GameRecord(
    @ColumnInfo("stage")
    val stage: Int,
    @ColumnInfo("total_stage")
    val totalStage: Int,
    @ColumnInfo("game_type")
    var gameType: GameType = GameType.NORMAL,
    @ColumnInfo("game_type_info")
    var gameTypeInfo: String = "",
    @ColumnInfo("time")
    var time: Long = 0,
    @ColumnInfo("finished")
    var finished: Boolean = false
) {

    // Game type info values are fields joined by '_'.
    companion object {
        fun getDailyGameTypeInfo(year: Int, month: Int, day: Int, index: Int): String {
            return "${year}_${month}_${day}_$index"
        }

        fun getEventGameTypeInfo(id: String, jigsawPosition: Int, jigsawElementPosition: Int, itemDifficulty: ItemDifficulty): String {
            // For example, id "a", positions 4 and 7 and a difficulty whose value is 1 give
            // "a_4_7_1", and parseEventGameTypeInfoJigsawPosition returns 4 for it.
            return "${id}_${jigsawPosition}_${jigsawElementPosition}_${itemDifficulty.value}"
        }

        fun parseDailyGameTypeInfoYear(info: String): Int {
            if (TextUtils.isEmpty(info)) {
                return -1
            }
            // An empty string returns -1 here and in the other numeric parsers. Too few fields
            // throws IndexOutOfBoundsException, and a non-numeric field throws
            // NumberFormatException.
            val year = info.split("_")[0].toInt()
            return year
        }

        fun parseDailyGameTypeInfoMonth(info: String): Int {
            if (TextUtils.isEmpty(info)) {
                return -1
            }
            val month = info.split("_")[1].toInt()
            return month
        }

        fun parseDailyGameTypeInfoDay(info: String): Int {
            if (TextUtils.isEmpty(info)) {
                return -1
            }
            val day = info.split("_")[2].toInt()
            return day
        }

        fun parseEventGameTypeInfoId(info: String): String {
            if (TextUtils.isEmpty(info)) {
                return ""
            }
            // An id that itself contains '_' is cut at the first one, and every later field
            // shifts.
            return info.split("_")[0]
        }

        fun parseEventGameTypeInfoJigsawPosition(info: String): Int {
            if (TextUtils.isEmpty(info)) {
                return -1
            }
            return info.split("_")[1].toInt()
        }

        fun parseEventGameTypeInfoJigsawElementPosition(info: String): Int {
            if (TextUtils.isEmpty(info)) {
                return -1
            }
            return info.split("_")[2].toInt()
        }

        fun parseEventGameTypeInfoDifficulty(info: String): ItemDifficulty {
            if (TextUtils.isEmpty(info)) {
                // An empty string falls back to EASY rather than to -1.
                return ItemDifficulty.EASY
            }
            return ItemDifficulty.fromInt(info.split("_")[3].toInt())
        }
    }
}
