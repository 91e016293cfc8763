/*
 * Holds the level entries under the JSON key puzzleLevels, with an empty list by default.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class PuzzleList(
	@JsonField(name = ["puzzleLevels"]) var puzzleInfoList: List<PuzzleInfo> = ArrayList()
)
