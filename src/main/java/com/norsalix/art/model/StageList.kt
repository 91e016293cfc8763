/*
 * Holds a named, dated group of stages read from JSON, where the "resourceList" key fills
 * stageList and getStageInfo looks entries up by a one-based stage number.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class StageList(
        @JsonField(name = ["resourceList"])
        var stageList : MutableList<StageInfo> = mutableListOf(),
        @JsonField(name = ["id"])
        var id : String = "",
        @JsonField(name = ["name"])
        var name : String = "",
        @JsonField(name = ["day"])
        var day : String = ""
){
    // Stage numbers start at 1; returns null when out of range
    fun getStageInfo(stageNumber : Int) = stageList.getOrNull(stageNumber-1)
}
