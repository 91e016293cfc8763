/*
 * Reads and writes EventReportResult JSON with the same token loop as the EventReport mapper.
 * parse advances into the object, passes each field's value to parseField, and skips any nested
 * value left unread. Non-object input returns null. Only errorCode and errorMsg are recognized,
 * and other keys are ignored.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `EventReportResult$$JsonObjectMapper` : JsonMapper<EventReportResult>() {
    override fun parse(parser: JsonParser): EventReportResult? {
        val instance = EventReportResult()
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }
        if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = parser.getCurrentName()
                parser.nextToken()
                parseField(instance, fieldName, parser)
                parser.skipChildren()
            }
            return instance
        }
        parser.skipChildren()
        return null
    }

    override fun parseField(instance: EventReportResult, fieldName: String?, parser: JsonParser) {
        if ("errorCode" == fieldName) {
            // A non-numeric value reads as 0, and a missing key keeps the default.
            instance.errorCode = parser.getValueAsInt()
        } else if ("errorMsg" == fieldName) {
            // A JSON null leaves the default "ok" message in place.
            parser.getValueAsString(null)?.let { instance.errorMsg = it }
        }
    }

    override fun serialize(
        `object`: EventReportResult,
        jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val lerrorCode = `object`.errorCode
        jsonGenerator.writeFieldName("errorCode")
        // errorCode is written unconditionally, so a code of 0 still appears in the output.
        jsonGenerator.writeNumber(lerrorCode)
        if (`object`.errorMsg != null) {
            val lerrorMsg = `object`.errorMsg
            jsonGenerator.writeFieldName("errorMsg")
            jsonGenerator.writeString(lerrorMsg!!)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
