package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * The rectangle a mark covers in source-image pixels: top-left corner, width and height (JSON
 * keys x, y, w, h). An oval mark is the oval inscribed in it.
 */
@JsonObject
data class RegionShape(
    @JsonField(name = ["x"])
    var x: Int = 0,
    @JsonField(name = ["y"])
    var y: Int = 0,
    @JsonField(name = ["w"])
    var width: Int = 0,
    @JsonField(name = ["h"])
    var height: Int = 0
)
