/*
 * Declares the activity model that the ActivityInfo mapper fills and writes, with each property
 * tied to a JSON name by its annotation. Because every property has a default, the no-argument
 * constructor the mapper calls produces empty strings and an empty puzzle list.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class ActivityInfo(
        @JsonField(name = ["id"])
        var id: String = "",
        @JsonField(name = ["activityKey"])
        var eventKey: String = "",
        @JsonField(name = ["name"])
        var name: String = "",
        @JsonField(name = ["banner"])
        var banner: String = "",
        @JsonField(name = ["entrance"])
        var entrance: String = "",
        @JsonField(name = ["startTime"])
        var startTime: String = "",
        @JsonField(name = ["endTime"])
        var endTime: String = "",
        @JsonField(name = ["puzzles"])
        var puzzleList: List<Puzzle> = listOf()
)
