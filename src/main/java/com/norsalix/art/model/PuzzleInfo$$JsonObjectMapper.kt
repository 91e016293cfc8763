/*
 * Maps PuzzleInfo to JSON and back, storing the key property under the JSON name levelKey and
 * difficult under its own name. parse walks one object's fields and passes each value to
 * parseField, and any other key is skipped.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `PuzzleInfo$$JsonObjectMapper` : JsonMapper<PuzzleInfo>() {
	@Throws(IOException::class)
	public override fun parse(parser: JsonParser): PuzzleInfo? {
		var instance = PuzzleInfo()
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
	public override fun parseField(instance: PuzzleInfo?, fieldName: String?, jsonParser: JsonParser) {
		if ("difficult" == fieldName) {
				// A missing field keeps the default of 1, but a value that can't be read as a
				// number, such as "hard", sets difficult to 0.
				instance!!.difficult = jsonParser.getValueAsInt()
		} else if ("levelKey" == fieldName) {
				jsonParser.getValueAsString(null)?.let { instance!!.key = it }
		}
	}

	@Throws(IOException::class)
	public override fun serialize(`object`: PuzzleInfo, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) {
				jsonGenerator.writeStartObject()
		}
		val difficult = `object`.difficult
			jsonGenerator.writeFieldName("difficult")
			jsonGenerator.writeNumber(difficult)

		// difficult is always written first and levelKey second, so the output order stays the
		// same whatever order the input used.
		if (`object`.key != null) {
			val key = `object`.key
				jsonGenerator.writeFieldName("levelKey")
				jsonGenerator.writeString(key)
		}

		if (writeStartAndEnd) {
				jsonGenerator.writeEndObject()
		}
	}


}
