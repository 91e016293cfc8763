/*
 * Holds one stage's marks and tracks the find game through each mark's found and hint flags.
 * onTap, hint, reset and resetHint change those flags in place, and isStageFinish, foundCount and
 * markCount read them back.
 */
package com.norsalix.art.model

import android.graphics.PointF
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class StageData(
        @JsonField(name = ["m"])
        var markList : MutableList<StageMark> = mutableListOf()
){

    /**
     * An empty mark list counts as finished, since all() is true when there are no elements.
     */
    fun isStageFinish() = markList.all { it.found }

    val foundCount
        get() = markList.filter { it.found }.count()
    val markCount
            get() = markList.count()

    companion object {
        const val FIND_STATUS_NEW_FIND = 1
        const val FIND_STATUS_FOUNDED = 2
        const val FIND_STATUS_WRONG = 3
    }

    // Returns one of the FIND_STATUS_* codes; with onlyHintMark only hinted marks can be hit
    fun onTap(point: PointF, onlyHintMark : Boolean) : Int {
        val filteredList = markList.filter { !onlyHintMark || it.hint }
        // If marks overlap, the earliest one in list order takes the tap.
        val mark = filteredList.firstOrNull { it.containsPoint(point) }
        if (mark == null) {
            return if (onlyHintMark) { FIND_STATUS_FOUNDED } else { FIND_STATUS_WRONG }
        } else {
            return if (!mark.found) {
                mark.found = true
                // Clearing the hint here lets hint() pick another mark on its next call.
                mark.hint = false
                FIND_STATUS_NEW_FIND
            } else {
                FIND_STATUS_FOUNDED
            }

        }
    }
    fun reset() {
        markList.forEach {
            it.found = false
            it.hint = false
        }
    }


    fun hint() : Boolean {
        // Only one hint is shown at a time: with marks [found, unfound, unfound] the first call
        // hints the second mark, and later calls return false until that mark is found or its hint
        // is cleared by reset or resetHint.
        if (markList.any { it.hint }) return false

        val notFoundMark = markList.firstOrNull { !it.found && !it.hint }
        if (notFoundMark != null) {
            notFoundMark.hint = true
            return true
        }

        return false
    }

    fun resetHint() {
        markList.forEach {
            it.hint = false
        }
    }

}
