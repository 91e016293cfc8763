/*
 * Converts Jigsaw to and from JSON with LoganSquare, mapping image_url, jigsaw_size, key and
 * rewards, with rewards handed to the companion's Rewards mapper in both directions. parse uses
 * the same token walk as the other object mappers: it advances to the opening brace, and for each
 * field it moves onto the value, calls parseField and skips whatever that left unread.
 */
package com.grid.event.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Jigsaw$$JsonObjectMapper` : JsonMapper<Jigsaw>() {
    override fun parse(parser: JsonParser): Jigsaw? = Jigsaw().apply {
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }
        // A non-object value is skipped and gives null rather than a Jigsaw.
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

    override fun parseField(instance: Jigsaw, fieldName: String?, parser: JsonParser) {
        if ("image_url" == fieldName) {
            // getValueAsString(null) gives null for a JSON null, object or array, so those keep
            // the constructor default; numbers and booleans arrive as their text.
            parser.getValueAsString(null)?.let { instance.imageUrl = it }
        } else if ("jigsaw_size" == fieldName) {
            parser.getValueAsString(null)?.let { instance.jigsawSize = it }
        } else if ("key" == fieldName) {
            parser.getValueAsString(null)?.let { instance.key = it }
        } else if ("rewards" == fieldName) {
            // A rewards value that is not an object sets rewards to null.
            instance.rewards = Companion.rewardsMapper.parse(parser)
        }
    }

    override fun serialize(
        `object`: Jigsaw,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val imageUrl: String? = `object`.imageUrl
        if (imageUrl != null) {
            jsonGenerator.writeFieldName("image_url")
            jsonGenerator.writeString(imageUrl)
        }
        val jigsawSize: String? = `object`.jigsawSize
        if (jigsawSize != null) {
            jsonGenerator.writeFieldName("jigsaw_size")
            jsonGenerator.writeString(jigsawSize)
        }
        val key: String? = `object`.key
        if (key != null) {
            jsonGenerator.writeFieldName("key")
            jsonGenerator.writeString(key)
        }
        // rewards is written as a nested object only when present, while the three strings are
        // non-null by type and so are always written.
        if (`object`.rewards != null) {
            jsonGenerator.writeFieldName("rewards")
            Companion.rewardsMapper.serialize(`object`.rewards, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val rewardsMapper = LoganSquare.mapperFor(Rewards::class.java)
    }
}
