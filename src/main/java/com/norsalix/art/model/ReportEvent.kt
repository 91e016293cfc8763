/*
 * A named report event with a string payload, sent as n and d. Both default to empty.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class ReportEvent(
	@JsonField(name = ["n"]) var name: String = "",
	@JsonField(name = ["d"]) var data: String = ""
)
