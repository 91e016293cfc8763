/*
 * Reads and writes Conditions as a JSON object holding start_time and end_time numbers, following
 * LoganSquare's Jackson-based mapper contract. parse settles on the opening brace and passes each
 * field name and value to parseField. Unknown names are ignored, so absent fields keep their
 * constructor defaults. serialize writes both numbers and adds braces only when its flag asks for
 * a whole object.
 */
package com.grid.event.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Conditions$$JsonObjectMapper` : JsonMapper<Conditions>() {
    override fun parse(jsonParser: JsonParser): Conditions? {
        val instance = Conditions()
        // A fresh parser has no current token yet, so it is advanced once to reach the opening
        // brace.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // A non-object value such as null or a number is skipped and yields null rather than a
        // default instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val s = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, s, jsonParser)
            // Skips any nested array or object that parseField left unread, so the next token read
            // is the following field name.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun serialize(`object`: Conditions, jsonGenerator: JsonGenerator, ignored: Boolean) {
        if (ignored) {
            jsonGenerator.writeStartObject()
        }
        val value = `object`.endTime
        jsonGenerator.writeFieldName("end_time")
        jsonGenerator.writeNumber(value)
        jsonGenerator.writeFieldName("start_time")
        jsonGenerator.writeNumber(`object`.startTime)
        if (ignored) {
            jsonGenerator.writeEndObject()
        }
    }

    override fun parseField(`object`: Conditions, fieldName: String?, jsonParser: JsonParser) {
        if ("end_time".equals(fieldName)) {
            `object`.endTime = jsonParser.getValueAsLong()
        } else if ("start_time".equals(fieldName)) {
            `object`.startTime = jsonParser.getValueAsLong()
        }
    }
}
