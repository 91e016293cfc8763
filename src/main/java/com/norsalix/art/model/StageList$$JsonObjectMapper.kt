/*
 * Reads and writes StageList as JSON through LoganSquare's streaming Jackson interface. parse
 * walks one object and hands each field to parseField, which copies day, id and name as strings
 * and fills stageList from the "resourceList" array by running the shared StageInfo mapper on each
 * element. serialize writes the same keys back and nests each StageInfo as a full object.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `StageList$$JsonObjectMapper` : JsonMapper<StageList>() {
    /**
     * Fetched once and reused for every element, both when parsing and when writing.
     */
    private val stageInfoMapper = LoganSquare.mapperFor(StageInfo::class.java)
    override fun parse(h: JsonParser): StageList? {
        val stageList: StageList = StageList()
        // Moves onto the first token when the parser has not been advanced yet.
        if (h.getCurrentToken() == null) {
            h.nextToken()
        }
        if (h.getCurrentToken() != JsonToken.START_OBJECT) {
            h.skipChildren()
            return null
        }
        // Reads one field per pass; the nextToken after the name moves onto the value that
        // parseField then reads.
        while (h.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = h.getCurrentName()
            h.nextToken()
            parseField(stageList, fieldName, h)
            h.skipChildren()
        }
        return stageList
    }

    override fun parseField(stageList: StageList?, fieldName: String?, JsonParser: JsonParser?) {
        if ("day" == fieldName) {
            // A JSON null, object or array gives null here, so the field keeps its empty default,
            // while a number is stored as its text.
            JsonParser!!.getValueAsString(null)?.let { stageList!!.day = it }
        } else if ("id" == fieldName) {
            JsonParser!!.getValueAsString(null)?.let { stageList!!.id = it }
        } else if ("name" == fieldName) {
            JsonParser!!.getValueAsString(null)?.let { stageList!!.name = it }
        } else if ("resourceList" == fieldName) {
            if (JsonParser!!.getCurrentToken() == JsonToken.START_ARRAY) {
                val listresourceList: MutableList<StageInfo> = ArrayList()
                // Each element starts on its own START_OBJECT, and the StageInfo mapper's loop
                // stops on that element's END_OBJECT, so this nextToken lands on the next element
                // or on END_ARRAY.
                while (JsonParser.nextToken() != JsonToken.END_ARRAY) {
                    listresourceList.add(stageInfoMapper.parse(JsonParser))
                }
                stageList!!.stageList = listresourceList
            } else {
                // stageList is non-null, so a value that is not an array leaves an empty list
                stageList!!.stageList = ArrayList()
            }
        }
    }

    override fun serialize(stageList: StageList, k: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            k.writeStartObject()
        }
        if (stageList.day != null) {
            val dayElement: String? = stageList.day
            k.writeFieldName("day")
            k.writeString(dayElement)
        }
        if (stageList.id != null) {
            val idElement: String? = stageList.id
            k.writeFieldName("id")
            k.writeString(idElement)
        }
        if (stageList.name != null) {
            val nameElement: String? = stageList.name
            k.writeFieldName("name")
            k.writeString(nameElement)
        }
        val listresourceList: MutableList<StageInfo>? = stageList.stageList
        if (listresourceList != null) {
            k.writeFieldName("resourceList")
            k.writeStartArray()
            // Null elements are skipped, so the written array holds only the entries that are
            // present.
            for (resourceListElement: StageInfo? in listresourceList) {
                if (resourceListElement != null) {
                    stageInfoMapper.serialize(resourceListElement, k, true)
                }
            }
            k.writeEndArray()
        }
        if (writeStartAndEnd) {
            k.writeEndObject()
        }
    }
}
