/*
 * Holds an event's start and end timestamps in seconds and checks them against the device clock.
 * From that it reports whether the window is open now and how many days and hours of it remain.
 */
package com.grid.event.model

import android.content.Context
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.free.finddifference.spot.differences.game.R
import java.util.Calendar

@JsonObject
data class Conditions(
        @JsonField(name = ["start_time"])
        var startTime: Long = 0L,
        @JsonField(name = ["end_time"])
        var endTime: Long = Long.MAX_VALUE // this means forever
) {
    fun getRemainTime(context: Context): String? {
        // Long.MAX_VALUE marks an open-ended window, so no remaining-time text is produced for it.
        if (endTime == Long.MAX_VALUE) return null
        val calendar = Calendar.getInstance()
        val curTimeStamp = calendar.timeInMillis / 1000
        val seconds = endTime - curTimeStamp
        // Whole days, then the leftover hours; for example, 100000 seconds gives 1 day and 3
        // hours, and past the end both values go negative or zero.
        val days = seconds / 24 / 60 / 60
        val hours = (seconds / 60 / 60) % 24
        return context.getString(R.string.left_time_format, days, hours)
    }

    fun isActive() : Boolean {
        val calendar = Calendar.getInstance()
        val curTimeStamp = calendar.timeInMillis / 1000
        // Both bounds are inclusive, so the window counts as active at exactly its start second
        // and its end second.
        return startTime <= curTimeStamp && curTimeStamp <= endTime
    }
}
