package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.ixvonix.lib.e40
import com.ixvonix.lib.h40
import com.ixvonix.lib.k40

class `EventReportResult$$JsonObjectMapper` : JsonMapper<EventReportResult>() {
    override fun parse(parser: h40): EventReportResult? {
        val instance = EventReportResult()
        if (parser.m() == null) {
            parser.B0()
        }
        // Input that is not an object yields null.
        if (parser.m() == k40.START_OBJECT) {
            while (parser.B0() != k40.END_OBJECT) {
                val fieldName = parser.h()
                parser.B0()
                // Only errorCode and errorMsg are read; other keys are ignored.
                parseField(instance, fieldName, parser)
                parser.C0()
            }
            return instance
        }
        parser.C0()
        return null
    }

    override fun parseField(instance: EventReportResult, fieldName: String?, parser: h40) {
        if ("errorCode" == fieldName) {
            // A missing errorCode keeps the default 0.
            instance.errorCode = parser.u0()
        } else if ("errorMsg" == fieldName) {
            instance.errorMsg = parser.z0(null)!!
        }
    }

    override fun serialize(
        `object`: EventReportResult,
        jsonGenerator: e40, writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.h0()
        }
        // errorCode is always written, even when it is 0.
        val lerrorCode = `object`.errorCode
        jsonGenerator.m("errorCode")
        jsonGenerator.M(lerrorCode)
        if (`object`.errorMsg != null) {
            val lerrorMsg = `object`.errorMsg
            jsonGenerator.m("errorMsg")
            jsonGenerator.m0(lerrorMsg!!)
        }
        if (writeStartAndEnd) {
            jsonGenerator.h()
        }
    }
}
