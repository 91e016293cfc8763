/*
 * Maps ReportEvent to JSON using short keys: n holds name and d holds data. parse reads one object
 * and sends each value to parseField, skipping unknown keys and nested values. serialize writes
 * the two strings back.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `ReportEvent$$JsonObjectMapper` : JsonMapper<ReportEvent>() {
	@Throws(IOException::class)
	public override fun parse(parser: JsonParser): ReportEvent? {
		var instance = ReportEvent()
		if (parser.getCurrentToken() == null) {
			parser.nextToken()
		}
		if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
			parser.skipChildren()
			return null
		} else {
			while (parser.nextToken() != JsonToken.END_OBJECT) {
				val fieldName = parser.getCurrentName()
				parser.nextToken()
				parseField(instance, fieldName, parser)
				parser.skipChildren()
			}
			return instance
		}
	}

	@Throws(IOException::class)
	public override fun parseField(instance: ReportEvent?, fieldName: String?, jsonParser: JsonParser) {
		if ("d" == fieldName) {
				// A JSON null, object or array gives null here and leaves the empty default, while
				// a number such as 5 is stored as the text "5".
				jsonParser.getValueAsString(null)?.let { instance!!.data = it }
		} else if ("n" == fieldName) {
				jsonParser.getValueAsString(null)?.let { instance!!.name = it }
		}
	}

	@Throws(IOException::class)
	public override fun serialize(`object`: ReportEvent, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) {
				jsonGenerator.writeStartObject()
		}
		// d is written before n, whatever order the fields were read in.
		if (`object`.data != null) {
			val data = `object`.data
				jsonGenerator.writeFieldName("d")
				jsonGenerator.writeString(data)
		}

		if (`object`.name != null) {
			val name = `object`.name
				jsonGenerator.writeFieldName("n")
				jsonGenerator.writeString(name)
		}

		if (writeStartAndEnd) {
				jsonGenerator.writeEndObject()
		}
	}


}
