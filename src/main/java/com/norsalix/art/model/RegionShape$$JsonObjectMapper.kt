/*
 * Reads and writes a RegionShape as a JSON object with integer keys x, y, w and h, using the
 * Jackson streaming parser and generator behind LoganSquare. parse walks the object's fields and
 * hands each value to parseField, which fills the matching property. serialize writes the four
 * fields in a fixed order.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RegionShape$$JsonObjectMapper` : JsonMapper<RegionShape>() {

    override fun parse(jsonParser: JsonParser): RegionShape? {
        val instance = RegionShape()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Input that is not an object, such as an array or a JSON null, is skipped whole and gives
        // null instead of a shape.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // After each value, nested content under an unknown key is skipped, so the loop's next
            // token is the next field name; on a plain number this does nothing.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RegionShape, fieldName: String?, jsonParser: JsonParser) {
        // Unknown keys are ignored, so a missing key leaves that property at its constructor
        // default of 0.
        when (fieldName) {
            "x" -> instance.x = jsonParser.valueAsInt
            "y" -> instance.y = jsonParser.valueAsInt
            "w" -> instance.width = jsonParser.valueAsInt
            "h" -> instance.height = jsonParser.valueAsInt
        }
    }

    override fun serialize(`object`: RegionShape, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // When false, only the four fields are written, into whatever object the generator already
        // has open.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        jsonGenerator.writeFieldName("x")
        jsonGenerator.writeNumber(`object`.x)
        jsonGenerator.writeFieldName("y")
        jsonGenerator.writeNumber(`object`.y)
        jsonGenerator.writeFieldName("w")
        jsonGenerator.writeNumber(`object`.width)
        jsonGenerator.writeFieldName("h")
        jsonGenerator.writeNumber(`object`.height)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
