/*
 * Converts Rewards to and from JSON with LoganSquare, using the same field-by-field token walk as
 * the other object mappers. coin, hammer, hint and shuffle are each read as an int, and all four
 * are written back as numbers in that order whatever their values.
 */
package com.grid.event.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Rewards$$JsonObjectMapper` : JsonMapper<Rewards>() {
    override fun parse(parser: JsonParser): Rewards? = Rewards().apply {
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.getCurrentName()
            parser.nextToken()
            parseField(this, fieldName, parser)
            parser.skipChildren()
        }
    }

    override fun parseField(instance: Rewards, fieldName: String?, parser: JsonParser) {
        if ("coin" == fieldName) {
            // getValueAsInt returns 0 when the value cannot be read as an int, such as a JSON
            // null, so such a field ends up 0 like a missing one.
            instance.coin = parser.getValueAsInt()
        } else if ("hammer" == fieldName) {
            instance.hammer = parser.getValueAsInt()
        } else if ("hint" == fieldName) {
            instance.hint = parser.getValueAsInt()
        } else if ("shuffle" == fieldName) {
            instance.shuffle = parser.getValueAsInt()
        }
    }

    override fun serialize(
        `object`: Rewards,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // No field is skipped for being zero, so a default Rewards still writes four keys with
        // value 0.
        val coin = `object`.coin
        jsonGenerator.writeFieldName("coin")
        jsonGenerator.writeNumber(coin)
        val hammer = `object`.hammer
        jsonGenerator.writeFieldName("hammer")
        jsonGenerator.writeNumber(hammer)
        val hint = `object`.hint
        jsonGenerator.writeFieldName("hint")
        jsonGenerator.writeNumber(hint)
        val shuffle = `object`.shuffle
        jsonGenerator.writeFieldName("shuffle")
        jsonGenerator.writeNumber(shuffle)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
