/*
 * Response model whose defaults, code 0 and message "ok", apply when the JSON omits a field.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class EventReportResult(
    @JsonField(name = ["errorCode"])
    var errorCode: Int = 0,
    @JsonField(name = ["errorMsg"])
    var errorMsg: String = "ok"
)
