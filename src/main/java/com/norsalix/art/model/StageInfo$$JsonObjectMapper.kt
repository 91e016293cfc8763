/*
 * Reads and writes StageInfo as a flat JSON object of five string fields through LoganSquare's
 * streaming Jackson interface. parse walks the object and passes each field name to parseField,
 * which copies the matching value onto the instance. serialize writes all five fields back under
 * the same keys.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `StageInfo$$JsonObjectMapper` : JsonMapper<StageInfo>() {
    override fun parse(h: JsonParser): StageInfo? {
        val stageInfo: StageInfo = StageInfo()
        // Moves onto the first token when the parser has not been advanced yet, as happens on a
        // top-level call.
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
            parseField(stageInfo, fieldName, h)
            // Skips an object or array value that parseField left unread, including any under an
            // unknown field.
            h.skipChildren()
        }
        return stageInfo
    }

    override fun parseField(stageInfo: StageInfo?, fieldName: String?, LoganSquarePlaceHolder: JsonParser?) {
        if ("config" == fieldName) {
            // getValueAsString turns scalar values into text, so "id": 5 becomes "5". A JSON null,
            // object or array yields null instead, and the ?.let then keeps the empty-string
            // default.
            LoganSquarePlaceHolder!!.getValueAsString(null)?.let { stageInfo!!.config = it }
        } else if ("id" == fieldName) {
            LoganSquarePlaceHolder!!.getValueAsString(null)?.let { stageInfo!!.id = it }
        } else if ("image1" == fieldName) {
            LoganSquarePlaceHolder!!.getValueAsString(null)?.let { stageInfo!!.image1 = it }
        } else if ("image2" == fieldName) {
            LoganSquarePlaceHolder!!.getValueAsString(null)?.let { stageInfo!!.image2 = it }
        } else if ("status" == fieldName) {
            LoganSquarePlaceHolder!!.getValueAsString(null)?.let { stageInfo!!.status = it }
        }
    }

    override fun serialize(stageInfo: StageInfo, k: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            k.writeStartObject()
        }
        // The properties are non-null Strings, so each check passes and all five fields are
        // written, in this fixed order whatever order they were read in.
        if (stageInfo.config != null) {
            val configElement: String? = stageInfo.config
            k.writeFieldName("config")
            k.writeString(configElement)
        }
        if (stageInfo.id != null) {
            val idElement: String? = stageInfo.id
            k.writeFieldName("id")
            k.writeString(idElement)
        }
        if (stageInfo.image1 != null) {
            val image1Element: String? = stageInfo.image1
            k.writeFieldName("image1")
            k.writeString(image1Element)
        }
        if (stageInfo.image2 != null) {
            val image2Element: String? = stageInfo.image2
            k.writeFieldName("image2")
            k.writeString(image2Element)
        }
        if (stageInfo.status != null) {
            val statusElement: String? = stageInfo.status
            k.writeFieldName("status")
            k.writeString(statusElement)
        }
        if (writeStartAndEnd) {
            k.writeEndObject()
        }
    }
}
