/*
 * Converts StageMark to and from JSON objects that use single-letter keys: "d" for the angle, "t"
 * for the region type and "r" for the nested region shape, which is handled by a shared
 * RegionShape mapper. parse steps through the object's tokens and passes each key and value to
 * parseField. After each field it calls skipChildren, so unknown nested values are passed over.
 * serialize always writes "d" and "t", and writes "r" only when a shape is present.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `StageMark$$JsonObjectMapper` : JsonMapper<StageMark>() {

    override fun parse(jsonParser: JsonParser): StageMark? {
        val instance = StageMark()
        // A parser that has not yet been advanced has no current token, so it is moved onto the
        // first one.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any input that is not an object, such as a bare number or an array, is skipped whole and
        // produces null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // If the value was an object or array under an unknown key, this skips to its end, so
            // the next loop step lands on the next field name.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: StageMark,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        if ("d" == fieldName) {
            // The number is read as a double and then narrowed to Float.
            instance.degree = jsonParser.valueAsDouble.toFloat()
        } else if ("r" == fieldName) {
            instance.regionShape = regionShapeMapper.parse(jsonParser)
        } else if ("t" == fieldName) {
            instance.regionType = jsonParser.valueAsInt
        }
    }

    override fun serialize(
        `object`: StageMark,
        jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean
    ) {
        // Passing false lets a caller write these fields inside an object that the caller opens
        // and closes itself.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val degree = `object`.degree
        jsonGenerator.writeFieldName("d")
        jsonGenerator.writeNumber(degree)

        if (`object`.regionShape != null) {
            jsonGenerator.writeFieldName("r")
            // true makes the nested mapper write its own braces, so "r" holds a complete
            // sub-object.
            regionShapeMapper.serialize(`object`.regionShape, jsonGenerator, true)
        }
        val regionType = `object`.regionType
        jsonGenerator.writeFieldName("t")
        jsonGenerator.writeNumber(regionType)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val regionShapeMapper =
            LoganSquare.mapperFor(RegionShape::class.java)
    }
}
