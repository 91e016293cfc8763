package com.grid.event.model

import com.bluelinelabs.logansquare.JsonMapper
import com.ixvonix.lib.e40
import com.ixvonix.lib.h40
import com.ixvonix.lib.k40

class `Conditions$$JsonObjectMapper` : JsonMapper<Conditions>() {
    /**
     * Returns null unless the value starts at START_OBJECT.
     */
    override fun parse(jsonParser: h40): Conditions? {
        val instance = Conditions()
        // Handles a parser with no current token before the START_OBJECT check.
        if (jsonParser.m() == null) {
            jsonParser.B0()
        }
        if (jsonParser.m() != k40.START_OBJECT) {
            jsonParser.C0()
            return null
        }
        // Loops until END_OBJECT. Each field name is read before parseField takes its value, so
        // fields may come in any order.
        while (jsonParser.B0() != k40.END_OBJECT) {
            val s = jsonParser.h()
            jsonParser.B0()
            parseField(instance, s, jsonParser)
            jsonParser.C0()
        }
        return instance
    }

    override fun serialize(`object`: Conditions, jsonGenerator: e40, ignored: Boolean) {
        if (ignored) {
            jsonGenerator.h0()
        }
        // Both fields are always written, including a default endTime.
        val value = `object`.endTime
        jsonGenerator.m("end_time")
        jsonGenerator.Q(value)
        jsonGenerator.m("start_time")
        jsonGenerator.Q(`object`.startTime)
        if (ignored) {
            jsonGenerator.h()
        }
    }

    override fun parseField(`object`: Conditions, fieldName: String?, jsonParser: h40) {
        // Unknown field names leave the instance unchanged.
        if ("end_time".equals(fieldName)) {
            `object`.endTime = jsonParser.x0()
        } else if ("start_time".equals(fieldName)) {
            `object`.startTime = jsonParser.x0()
        }
    }
}
