/*
 * Holds the mutable StageList list, filled from the JSON key "levels" or "challenges".
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class TestLevels(
  @JsonField(name = ["levels", "challenges"])
  var levels: MutableList<StageList> = mutableListOf(),
)
