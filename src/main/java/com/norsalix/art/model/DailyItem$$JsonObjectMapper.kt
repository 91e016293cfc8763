/*
 * Converts DailyItem to and from JSON. parse walks the object's fields, and parseField sets each
 * property, reading text fields as strings and layout, tag and itemTotal as ints. serialize writes
 * every property back, and the JSON key "id" is bound to the key property.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `DailyItem$$JsonObjectMapper` : JsonMapper<DailyItem>() {
    /**
     * Returns null, after skipping the value, when the input is not an object. Nested values under
     * unknown field names are skipped by skipChildren at the end of each pass.
     */
    override fun parse(jsonParser: JsonParser): DailyItem? {
        val instance = DailyItem()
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

    override fun parseField(instance: DailyItem, fieldName: String, jsonParser: JsonParser) {
        if ("brief" == fieldName) {
            jsonParser.getValueAsString(null)?.let { instance.brief = it }
        } else if ("date_info" == fieldName) {
            jsonParser.getValueAsString(null)?.let { instance.dateInfo = it }
        } else if ("description" == fieldName) {
            jsonParser.getValueAsString(null)?.let { instance.description = it }
        } else if ("itemTotal" == fieldName) {
            instance.itemTotal = jsonParser.getValueAsInt()
        } else if ("id" == fieldName) {
            jsonParser.getValueAsString(null)?.let { instance.key = it }
        } else if ("layout" == fieldName) {
            instance.layout = jsonParser.getValueAsInt()
        } else if ("tag" == fieldName) {
            instance.tag = jsonParser.getValueAsInt()
        } else if ("title" == fieldName) {
            jsonParser.getValueAsString(null)?.let { instance.title = it }
        }
    }

    /**
     * The three int fields are always written as numbers, placed among the string fields. When
     * writeStartAndEnd is false, the caller must supply the surrounding braces.
     */
    override fun serialize(dailyItem: DailyItem, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (dailyItem.brief != null) {
            val briefValue = dailyItem.brief
            jsonGenerator.writeFieldName("brief")
            jsonGenerator.writeString(briefValue)
        }
        if (dailyItem.dateInfo != null) {
            val dateInfoValue = dailyItem.dateInfo
            jsonGenerator.writeFieldName("date_info")
            jsonGenerator.writeString(dateInfoValue)
        }
        if (dailyItem.description != null) {
            val descriptionValue = dailyItem.description
            jsonGenerator.writeFieldName("description")
            jsonGenerator.writeString(descriptionValue)
        }

        // Unlike the string fields, this has no guard, so a default 0 still appears in the output
        // as "itemTotal": 0.
        val itemTotalValue: Int = dailyItem.itemTotal
        jsonGenerator.writeFieldName("itemTotal")
        jsonGenerator.writeNumber(itemTotalValue)


        if (dailyItem.key != null) {
            val idValue = dailyItem.key
            jsonGenerator.writeFieldName("id")
            jsonGenerator.writeString(idValue)
        }

        val layoutValue: Int = dailyItem.layout
        jsonGenerator.writeFieldName("layout")
        jsonGenerator.writeNumber(layoutValue)

        val tagValue: Int = dailyItem.tag
        jsonGenerator.writeFieldName("tag")
        jsonGenerator.writeNumber(tagValue)
        if (dailyItem.title != null) {
            val titleValue = dailyItem.title
            jsonGenerator.writeFieldName("title")
            jsonGenerator.writeString(titleValue)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
