/*
 * One level entry: its key, serialized as levelKey, and a difficulty that defaults to 1.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class PuzzleInfo(
	@JsonField(name = ["levelKey"]) var key: String = "",
	@JsonField(name = ["difficult"]) var difficult: Int = 1
)
