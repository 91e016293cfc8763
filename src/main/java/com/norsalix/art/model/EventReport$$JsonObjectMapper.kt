/*
 * Converts EventReport to and from JSON through LoganSquare and Jackson's streaming API, using the
 * one-letter keys c, l, n, p, u and v. parse walks the tokens of one object and hands each value
 * to parseField, and serialize writes the fields in a fixed order. Values in the events map go
 * through a shared ReportEventItem mapper in both directions, so the map becomes an object of
 * keyed item objects or nulls.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `EventReport$$JsonObjectMapper` : JsonMapper<EventReport>() {
    companion object {
        /**
         * Looked up once and shared by every parse and serialize call for the values of the events
         * map.
         */
        private val reportEventItemMapper = LoganSquare.mapperFor<ReportEventItem>(
            ReportEventItem::class.java
        )
    }

    override fun parse(parser: JsonParser): EventReport? {
        val instance = EventReport()
        // A fresh parser has not read any token yet, so it advances once to reach the opening
        // brace.
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }
        if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = parser.getCurrentName()
                parser.nextToken()
                parseField(instance, fieldName, parser)
                // Skips any array or object value that parseField left unread, such as an unknown
                // key's value, so the loop resumes at the next field name; on a scalar or
                // END_OBJECT token it does nothing.
                parser.skipChildren()
            }
            return instance
        }
        // Non-object input, such as a JSON null or an array, yields null after its contents are
        // skipped.
        parser.skipChildren()
        return null
    }

    override fun parseField(instance: EventReport, fieldName: String?, parser: JsonParser) {
        if ("c" == fieldName) {
            // A JSON null gives a null string here, so the field keeps its default.
            parser.getValueAsString(null)?.let { instance.country = it }
        } else if ("l" == fieldName) {
            if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                // Because this is a HashMap, the parsed map does not keep the key order of the
                // JSON.
                val tmpMap = HashMap<String, ReportEventItem?>()
                while (parser.nextToken() != JsonToken.END_OBJECT) {
                    val unwrappedName = parser.getText()
                    parser.nextToken()
                    if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                        tmpMap[unwrappedName] = null
                    } else {
                        tmpMap[unwrappedName] = reportEventItemMapper.parse(parser)
                    }
                }
                instance.events = tmpMap
            } else {
                // Any non-object value, including null, leaves an empty map rather than null.
                instance.events = LinkedHashMap()
            }
        } else if ("n" == fieldName) {
            parser.getValueAsString(null)?.let { instance.packageName = it }
        } else if ("p" == fieldName) {
            parser.getValueAsString(null)?.let { instance.platform = it }
        } else if ("u" == fieldName) {
            parser.getValueAsString(null)?.let { instance.uid = it }
        } else if ("v" == fieldName) {
            // Jackson returns 0 when the value cannot be read as an int.
            instance.version = parser.getValueAsInt()
        }
    }

    override fun serialize(
        `object`: EventReport,
        jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.country != null) {
            val lcountry = `object`.country
            jsonGenerator.writeFieldName("c")
            jsonGenerator.writeString(lcountry!!)
        }
        val lmap = `object`.events
        if (lmap != null) {
            jsonGenerator.writeFieldName("l")
            jsonGenerator.writeStartObject()
            for ((key1, value) in lmap) {
                jsonGenerator.writeFieldName(key1.toString())
                if (value != null) {
                    // Passing true makes the item mapper write its own braces, so each entry is a
                    // complete nested object.
                    reportEventItemMapper.serialize(value, jsonGenerator, true)
                } else {
                    jsonGenerator.writeNull()
                }
            }
            jsonGenerator.writeEndObject()
        }
        if (`object`.packageName != null) {
            val lpackageName = `object`.packageName
            jsonGenerator.writeFieldName("n")
            jsonGenerator.writeString(lpackageName!!)
        }
        if (`object`.platform != null) {
            val lplatform = `object`.platform
            jsonGenerator.writeFieldName("p")
            jsonGenerator.writeString(lplatform!!)
        }
        if (`object`.uid != null) {
            val luid = `object`.uid
            jsonGenerator.writeFieldName("u")
            jsonGenerator.writeString(luid!!)
        }
        val lversion = `object`.version
        jsonGenerator.writeFieldName("v")
        jsonGenerator.writeNumber(lversion)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
