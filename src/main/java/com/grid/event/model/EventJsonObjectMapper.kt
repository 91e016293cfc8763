/*
 * Converts Event to and from JSON objects and hands the nested conditions object and each
 * jigsaw_list entry to the mappers LoganSquare holds for Conditions and Jigsaw. parse walks the
 * object's fields and passes each one to parseField. It then skips anything a field left unread,
 * so unknown keys are ignored and absent ones keep Event's defaults. serialize writes the keys in
 * alphabetical order and adds the outer braces only when its flag is set. Nested objects are
 * always written with braces of their own.
 */
package com.grid.event.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Event$$JsonObjectMapper` : JsonMapper<Event>() {
    companion object {
        /**
         * Looked up once, when the companion is initialised, and shared by every parse and
         * serialize call.
         */
        private val jigsawMapper = LoganSquare.mapperFor<Jigsaw>(Jigsaw::class.java)
        private val conditionsMapper = LoganSquare.mapperFor<Conditions>(Conditions::class.java)
    }

    override fun parse(jsonParser: JsonParser): Event? {
        val instance = Event()
        // A fresh parser has no current token, so it is advanced once onto the opening brace.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // Any non-object value is skipped and yields null instead of an Event.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass reads a field name, steps onto its value and lets parseField read it. It then
        // skips any children left, so the loop's next token is the following name.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val s = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, s, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun serialize(`object`: Event, jsonGenerator: JsonGenerator, ignored: Boolean) {
        if (ignored) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.conditions != null) {
            jsonGenerator.writeFieldName("conditions")
            // Passing true makes the conditions mapper emit its own braces around start_time and
            // end_time.
            conditionsMapper.serialize(`object`.conditions, jsonGenerator, true)
        }
        val value = `object`.description
        if (value != null) {
            jsonGenerator.writeFieldName("description")
            jsonGenerator.writeString(value)
        }
        val value1 = `object`.entrance
        if (value1 != null) {
            jsonGenerator.writeFieldName("entrance")
            jsonGenerator.writeString(value1)
        }
        val value2 = `object`.id
        if (value2 != null) {
            jsonGenerator.writeFieldName("id")
            jsonGenerator.writeString(value2)
        }
        val jigsawList = `object`.jigsawList
        if (jigsawList != null) {
            jsonGenerator.writeFieldName("jigsaw_list")
            jsonGenerator.writeStartArray()
            // Each jigsaw is written as a full object inside the array by passing true.
            for (Jigsaw in jigsawList) {
                if (Jigsaw != null) {
                    jigsawMapper.serialize(Jigsaw, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        val value3 = `object`.title
        if (value3 != null) {
            jsonGenerator.writeFieldName("title")
            jsonGenerator.writeString(value3)
        }
        if (ignored) {
            jsonGenerator.writeEndObject()
        }
    }

    override fun parseField(`object`: Event, fieldName: String?, jsonParser: JsonParser) {
        if ("conditions".equals(fieldName)) {
            // The parser sits on the value's first token, which the nested mapper's parse reads as
            // its current token.
            `object`.conditions = conditionsMapper.parse(jsonParser)
        } else if ("description".equals(fieldName)) {
            // getValueAsString returns null for JSON null or a structured value, and the let then
            // leaves the existing text untouched.
            jsonParser.getValueAsString(null)?.let { `object`.description = it }
        } else if ("entrance".equals(fieldName)) {
            jsonParser.getValueAsString(null)?.let { `object`.entrance = it }
        } else if ("id".equals(fieldName)) {
            jsonParser.getValueAsString(null)?.let { `object`.id = it }
        } else if ("jigsaw_list".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                val arrayList = java.util.ArrayList<Jigsaw?>()
                // Each nextToken moves onto the first token of an element, and the element mapper
                // parses from there, keeping array order.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val Jigsaw = jigsawMapper.parse(jsonParser)
                    arrayList.add(Jigsaw)
                }
                `object`.jigsawList = arrayList as List<Jigsaw>
            } else {
                // Any value that is not an array, including JSON null, leaves an empty list.
                `object`.jigsawList = emptyList()
            }
        } else if ("title".equals(fieldName)) {
            // Any other key falls through, and parse later skips its value.
            jsonParser.getValueAsString(null)?.let { `object`.title = it }
        }
    }
}
