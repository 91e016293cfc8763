/*
 * Holds a batch of reported events keyed by name, together with the package, platform, uid,
 * country and version they belong to, under short JSON keys.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class EventReport(
    @JsonField(name = ["n"])
    var packageName: String = "",
    @JsonField(name = ["p"])
    var platform: String = "Android",
    @JsonField(name = ["u"])
    var uid: String = "",
    @JsonField(name = ["c"])
    var country: String = "",
    @JsonField(name = ["v"])
    var version: Int = 0,
    @JsonField(name = ["l"])
    var events: MutableMap<String, ReportEventItem?> = LinkedHashMap()
) {
    /**
     * Empties only the events map; the other fields stay set.
     */
    fun clear() {
        events.clear()
    }
}
