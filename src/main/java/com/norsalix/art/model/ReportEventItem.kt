/*
 * Counts of views, clicks, shows, finishes and shares for a report, each serialized under a short
 * key and starting at zero.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class ReportEventItem(
	@JsonField(name = ["v"]) var view: Int = 0,
	@JsonField(name = ["c"]) var click: Int = 0,
	@JsonField(name = ["s"]) var show: Int = 0,
	@JsonField(name = ["f"]) var finish: Int = 0,
	@JsonField(name = ["sh"]) var share: Int = 0
)
