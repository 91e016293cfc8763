/*
 * Converts ActivityInfo to and from JSON with the Jackson streaming API, following the LoganSquare
 * mapper pattern. parse checks that the input opens with an object, then walks its fields and
 * hands each value token to parseField, which sets the matching property. serialize writes the
 * properties back under the same JSON names. Nested puzzles pass through one shared Puzzle mapper
 * in both directions, and the JSON key "activityKey" is bound to the eventKey property.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.util.ArrayList

class `ActivityInfo$$JsonObjectMapper` : JsonMapper<ActivityInfo>() {
    /**
     * When the input does not start with an object, parse skips the whole value and returns null,
     * so a top-level array is consumed and yields null. A parser that has not yet read a token is
     * advanced once first, so this works both on a fresh parser and on one already sitting at
     * START_OBJECT.
     */
    override fun parse(jsonParser: JsonParser): ActivityInfo? {
        val instance = ActivityInfo()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass reads a field name, steps onto its value and dispatches it. skipChildren then
        // skips any object or array that parseField did not consume, such as an unknown nested
        // field, which keeps the loop at the right depth. After a parsed array the token is
        // already END_ARRAY, so nothing more is skipped.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    /**
     * Unknown field names fall through and are ignored. For string fields, getValueAsString(null)
     * returns null for a JSON null or a non-scalar value, so the let leaves the property at its
     * default.
     */
    override fun parseField(instance: ActivityInfo, fieldName: String, jsonParser: JsonParser) {
        if ("banner" == fieldName) {
            jsonParser.getValueAsString(null)?.let { instance.banner = it }
        } else if ("endTime" == fieldName) {
            jsonParser.getValueAsString(null)?.let { instance.endTime = it }
        } else if ("entrance" == fieldName) {
            jsonParser.getValueAsString(null)?.let { instance.entrance = it }
        } else if ("activityKey" == fieldName) {
            jsonParser.getValueAsString(null)?.let { instance.eventKey = it }
        } else if ("id" == fieldName) {
            jsonParser.getValueAsString(null)?.let { instance.id = it }
        } else if ("name" == fieldName) {
            jsonParser.getValueAsString(null)?.let { instance.name = it }
        } else if ("puzzles" == fieldName) {
            // Each element is parsed by the Puzzle mapper until the closing bracket is reached. A
            // value that is not an array, such as null, leaves an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                val arrayList = ArrayList<Puzzle>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(puzzleMapper.parse(jsonParser))
                }
                instance.puzzleList = arrayList
            } else {
                instance.puzzleList = listOf()
            }
        } else if ("startTime" == fieldName) {
            jsonParser.getValueAsString(null)?.let { instance.startTime = it }
        }
    }

    /**
     * When writeStartAndEnd is false, only the fields are written, so a caller can place them
     * inside an object it has already opened. Fields are always written in this order: banner,
     * endTime, entrance, activityKey, id, name, puzzles, startTime.
     */
    override fun serialize(info: ActivityInfo, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (info.banner != null) {
            val bannerValue = info.banner
            jsonGenerator.writeFieldName("banner")
            jsonGenerator.writeString(bannerValue)
        }
        if (info.endTime != null) {
            val endTimeValue = info.endTime
            jsonGenerator.writeFieldName("endTime")
            jsonGenerator.writeString(endTimeValue)
        }
        if (info.entrance != null) {
            val entranceValue = info.entrance
            jsonGenerator.writeFieldName("entrance")
            jsonGenerator.writeString(entranceValue)
        }
        if (info.eventKey != null) {
            val eventKeyValue = info.eventKey
            jsonGenerator.writeFieldName("activityKey")
            jsonGenerator.writeString(eventKeyValue)
        }
        if (info.id != null) {
            val idValue = info.id
            jsonGenerator.writeFieldName("id")
            jsonGenerator.writeString(idValue)
        }
        if (info.name != null) {
            val nameValue = info.name
            jsonGenerator.writeFieldName("name")
            jsonGenerator.writeString(nameValue)
        }
        val puzzleList = info.puzzleList
        if (puzzleList != null) {
            jsonGenerator.writeFieldName("puzzles")
            jsonGenerator.writeStartArray()
            // Passing true gives each puzzle its own braces inside the array.
            for (puzzle in puzzleList) {
                if (puzzle != null) {
                    puzzleMapper.serialize(puzzle, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (info.startTime != null) {
            val startTimeValue = info.startTime
            jsonGenerator.writeFieldName("startTime")
            jsonGenerator.writeString(startTimeValue)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        /**
         * Looked up once when the companion is initialised, then reused by every parse and
         * serialize call.
         */
        private val puzzleMapper: JsonMapper<Puzzle> = LoganSquare.mapperFor(Puzzle::class.java)
    }
}
