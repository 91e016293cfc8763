/*
 * Describes one stage entry as five strings matching their JSON keys, each defaulting to an empty
 * string so a missing key still leaves a usable value.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class StageInfo(
        @JsonField(name = ["id"])
        var id: String = "",
        @JsonField(name = ["image1"])
        var image1: String = "",
        @JsonField(name = ["image2"])
        var image2: String = "",
        @JsonField(name = ["config"])
        var config: String = "",
        @JsonField(name = ["status"])
        var status: String = ""

)
