/*
 * Converts EventList to and from JSON under the key event_list, using LoganSquare over a Jackson
 * token stream. parse walks the object field by field into parseField, which builds the list by
 * handing each array element to the companion's Event mapper, and serialize writes the same shape
 * back through that mapper.
 */
package com.grid.event.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `EventList$$JsonObjectMapper` : JsonMapper<EventList>() {
    override fun parse(parser: JsonParser): EventList? = EventList().apply {
        // A fresh parser has no current token yet, so it is advanced once; a parser already
        // positioned by a caller is left where it is.
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }
        // Anything other than an object, such as a JSON null or an array, is skipped whole and
        // yields null; the return leaves parse itself because the apply lambda is inline.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.getCurrentName()
            parser.nextToken()
            parseField(this, fieldName, parser)
            // This steps over any object or array that parseField left unread, such as an unknown
            // key holding an object, so the next nextToken lands on a field name or END_OBJECT; on
            // scalars or fully read arrays it does nothing.
            parser.skipChildren()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun parseField(instance: EventList, fieldName: String?, parser: JsonParser) {
        if ("event_list" == fieldName) {
            if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                // entries the mapper could not parse are left out
                val collection = ArrayList<Event?>()
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    val event = Companion.eventMapper.parse(parser)
                    if (event != null) {
                        collection.add(event)
                    }
                }
                // Unchecked cast: only non-null entries are added, matching the declared non-null
                // element type.
                instance.list = collection as List<Event>
            } else {
                // A value that is not an array, such as null or an object, gives an empty list.
                instance.list = emptyList()
            }
        }
    }

    override fun serialize(
        `object`: EventList,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val eventList: List<Event?>? = `object`.list
        // Only a null list omits the key; an empty list still writes an empty event_list array.
        if (eventList != null) {
            jsonGenerator.writeFieldName("event_list")
            jsonGenerator.writeStartArray()
            for (`eventList__element` in eventList) {
                if (`eventList__element` != null) {
                    Companion.eventMapper.serialize(`eventList__element`, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val eventMapper = LoganSquare.mapperFor(Event::class.java)
    }
}
