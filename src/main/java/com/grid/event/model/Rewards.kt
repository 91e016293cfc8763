/*
 * Counts of hint, shuffle, hammer and coin rewards, each defaulting to 0 when the JSON omits it.
 */
package com.grid.event.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class Rewards(
    @JsonField(name = ["hint"])
    var hint: Int = 0,
    @JsonField(name = ["shuffle"])
    var shuffle: Int = 0,
    @JsonField(name = ["hammer"])
    var hammer: Int = 0,
    @JsonField(name = ["coin"])
    var coin: Int = 0
)
