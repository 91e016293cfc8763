/*
 * Reads and writes StageData as JSON through LoganSquare's streaming Jackson interface. parse
 * walks one object and hands each field to parseField, which acts only on "m" and fills markList
 * by running the shared StageMark mapper over each array element; every other field is skipped.
 * serialize does the reverse, and its writeStartAndEnd flag lets a parent mapper embed the object
 * without its own braces.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `StageData$$JsonObjectMapper` : JsonMapper<StageData>() {
    /**
     * Looked up once per mapper instance and reused for every mark, both when parsing and when
     * writing.
     */
    private val stageMarkMapper = LoganSquare.mapperFor(StageMark::class.java)
    override fun parse(h: JsonParser): StageData? {
        val stageData = StageData()
        // A top-level call can start before the first token, while a nested call arrives already
        // on START_OBJECT.
        if (h.getCurrentToken() == null) {
            h.nextToken()
        }
        if (h.getCurrentToken() != JsonToken.START_OBJECT) {
            h.skipChildren()
            return null
        }
        while (h.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = h.getCurrentName()
            h.nextToken()
            parseField(stageData, fieldName, h)
            // Skips an object or array value that was left unread, such as one under an unknown
            // field; after a handled array the parser sits on END_ARRAY, so this does nothing.
            h.skipChildren()
        }
        return stageData
    }

    override fun parseField(stageData: StageData?, fieldName: String?, h: JsonParser?) {
        if ("m" == fieldName) {
            if (h!!.getCurrentToken() == JsonToken.START_ARRAY) {
                val listm: MutableList<StageMark> = ArrayList()
                while (h.nextToken() != JsonToken.END_ARRAY) {
                    listm.add(stageMarkMapper.parse(h))
                }
                stageData!!.markList = listm
            } else {
                // markList is non-null, so a value that is not an array fails here
                stageData!!.markList = null as MutableList<StageMark>
            }
        }
    }

    override fun serialize(stageData: StageData, e: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            e.writeStartObject()
        }
        val listm: MutableList<StageMark>? = stageData.markList
        if (listm != null) {
            e.writeFieldName("m")
            e.writeStartArray()
            // Null elements are left out, so the written array can be shorter than the list.
            for (markElement: StageMark? in listm) {
                if (markElement != null) {
                    stageMarkMapper.serialize(markElement, e, true)
                }
            }
            e.writeEndArray()
        }
        if (writeStartAndEnd) {
            e.writeEndObject()
        }
    }
}
