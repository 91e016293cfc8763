/*
 * Holds puzzle data that is read from and written to JSON. Defaults on every property give the
 * mapper a no-argument constructor to start from, and missing fields keep those defaults.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.grid.event.model.Rewards

@JsonObject
data class Puzzle(
	@JsonField(name = ["puzzleKey"]) var puzzleKey: String = "",
	@JsonField(name = ["puzzleImage"]) var puzzleImage: String = "",
	@JsonField(name = ["puzzleNum"]) var puzzleNum: Int = 0,
	@JsonField(name = ["puzzleStage"]) var puzzleStage: Int = 0,
	@JsonField(name = ["rewards"]) var rewards: Rewards? = null
)
