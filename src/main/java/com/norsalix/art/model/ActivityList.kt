/*
 * Wraps the activity list under the JSON key "activityList"; the list starts empty when that key
 * is absent.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class ActivityList(
        @JsonField(name = ["activityList"])
        var activityInfoList: List<ActivityInfo> = ArrayList()
)
