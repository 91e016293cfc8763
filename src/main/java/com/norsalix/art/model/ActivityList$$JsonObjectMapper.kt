/*
 * Converts ActivityList to and from JSON, where the only field, "activityList", holds an array of
 * activity objects. parse and parseField walk the object and collect each element through the
 * ActivityInfo mapper kept in the companion. serialize uses the same mapper to write the list back
 * as an array of nested objects.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.util.ArrayList

class `ActivityList$$JsonObjectMapper` : JsonMapper<ActivityList>() {
    /**
     * Returns null, after skipping the value, when the input does not open with an object. Fields
     * other than "activityList" are ignored by parseField, and any nested value they hold is then
     * skipped by skipChildren.
     */
    override fun parse(jsonParser: JsonParser): ActivityList? {
        val instance = ActivityList()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ActivityList, fieldName: String, jsonParser: JsonParser) {
        if ("activityList" == fieldName) {
            // An array is parsed element by element until END_ARRAY. Null or any other non-array
            // value gives an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                val arrayList = ArrayList<ActivityInfo>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(activityInfoMapper.parse(jsonParser))
                }
                instance.activityInfoList = arrayList
            } else {
                instance.activityInfoList = listOf()
            }
        }
    }

    /**
     * When writeStartAndEnd is false, only the "activityList" field and its array are written.
     * Each element is written with true, so it gets its own braces.
     */
    override fun serialize(list: ActivityList, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val info = list.activityInfoList
        if (info != null) {
            jsonGenerator.writeFieldName("activityList")
            jsonGenerator.writeStartArray()
            for (infoValue in info) {
                if (infoValue != null) {
                    activityInfoMapper.serialize(infoValue, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val activityInfoMapper: JsonMapper<ActivityInfo> = LoganSquare.mapperFor(ActivityInfo::class.java)
    }
}
