/*
 * Declares the daily item model that its JSON mapper reads and writes, with layout and tag stored
 * as plain ints taken from the constants in the companion. A new item defaults to layout 1 and the
 * bonus tag. In each group of constants, 0 marks an invalid entry.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class DailyItem(
        @JsonField(name = ["id"])
        var key: String = "",
        @JsonField(name = ["title"])
        var title: String = "",
        @JsonField(name = ["brief"])
        var brief: String = "",
        @JsonField(name = ["description"])
        var description: String = "",
        @JsonField(name = ["date_info"])
        var dateInfo: String = "",
        @JsonField(name = ["layout"])
        var layout: Int = LAYOUT_TYPE_1,
        @JsonField(name = ["tag"])
        var tag: Int = TAG_BONUS,
        @JsonField(name = ["itemTotal"])
        var itemTotal: Int = 0,
) {
    companion object {
        const val LAYOUT_TYPE_INVALID = 0
        const val LAYOUT_TYPE_1 = 1
        const val LAYOUT_TYPE_2 = 2
        const val LAYOUT_TYPE_3 = 3
        const val LAYOUT_TYPE_4 = 4

        const val TAG_INVALID = 0
        const val TAG_BONUS = 1
        const val TAG_NEW = 2
        const val TAG_VIP = 3
        const val TAG_POPULAR = 4

        /**
         * Maps a tag code to its lowercase label, so 3 gives "vip". TAG_INVALID and any code not
         * listed give an empty string.
         */
        fun getTagName(tag: Int): String {
            return when (tag) {
                TAG_BONUS -> "bonus"
                TAG_NEW -> "new"
                TAG_VIP -> "vip"
                TAG_POPULAR -> "popular"
                else -> ""
            }
        }

    }
    
}
