/*
 * Describes an event read from JSON, with its identity, texts, jigsaws and time window, and caches
 * which jigsaw is currently activated. updateActivatedJigsawPosition recomputes that position on
 * an IO coroutine from the stored awards. Until that finishes, getActivatedJigsawPosition returns
 * -1 or the previous result.
 */
package com.grid.event.model

import android.app.Activity
import android.content.Context
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.ixvonix.lib.AppDatabaseHolder
import com.ixvonix.lib.EventManager
import com.ixvonix.lib.EventViewModelProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@JsonObject
data class Event(
        @JsonField(name = ["id"])
        var id: String = "",
        @JsonField(name = ["title"])
        var title: String = "",
        @JsonField(name = ["entrance"])
        var entrance: String = "",
        @JsonField(name = ["description"])
        var description: String = "",
        @JsonField(name = ["jigsaw_list"])
        var jigsawList: List<Jigsaw> = emptyList(),
        @JsonField(name = ["conditions"])
        var conditions: Conditions =Conditions()
) {
    /**
     * Returns the cached position without touching the database.
     */
    fun getActivatedJigsawPosition(context: Context) = activatedJigsawPosition

    fun updateActivatedJigsawPosition(context: Activity) {
        GlobalScope.launch(Dispatchers.IO) {
            // Uses the copy of this event held in EventManager's list, matched by id, so an
            // unknown id or an empty jigsaw list gives -1.
            val event = EventManager.eventData.eventList.list.find { it.id == id }
            // the first jigsaw without an award record is the activated one, -1 if none
            activatedJigsawPosition = event?.jigsawList?.indices?.indexOfFirst { position ->
                val paintings = synchronized(EventViewModelProvider.lock) {
                    AppDatabaseHolder.getInstance(context).getPaintingDao().getAllAwards()
                }
                // Awards are keyed as id, underscore, position; for example, event e1 at position
                // 2 matches e1_2.
                val find = paintings.find { it.eventIdJigsawPosition == id + "_" + position }
                find == null
            } ?: -1
        }
    }
    /**
     * Volatile, so the value written on the IO thread is seen by readers on other threads.
     */
    @Volatile
    private var activatedJigsawPosition: Int = -1
}
