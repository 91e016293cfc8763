/*
 * Holds the events read from event_list and picks one to show. Among active events, it prefers the
 * latest-starting one with an activated jigsaw position and otherwise falls back to the
 * latest-starting active one.
 */
package com.grid.event.model

import android.content.Context
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class EventList(
    @JsonField(name = ["event_list"])
    var list: List<Event> = emptyList()
) {
    /**
     * 返回当前可用的活动：优先返回已激活拼图的活动，否则返回开始时间最新的活动
     */
    fun getActivatedEvent(context: Context): Event? {
        val eventList =
            list.filter { it.conditions.isActive() }.sortedByDescending { it.conditions.startTime }
        eventList.firstOrNull {
            val puzzleActivatedEvent = it.getActivatedJigsawPosition(context)
            puzzleActivatedEvent >= 0
        }?.also {
            return it
        }
        // 如果都没有的话，选择开始时间最新的，返回出去
        return eventList.maxByOrNull { it.conditions.startTime }
    }
}
