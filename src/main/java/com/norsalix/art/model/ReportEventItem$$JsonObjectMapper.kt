/*
 * Maps ReportEventItem's five integer counters to short JSON keys: v for view, c for click, s for
 * show, f for finish and sh for share. parse fills a default item field by field through
 * parseField, and serialize writes every counter back.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `ReportEventItem$$JsonObjectMapper` : JsonMapper<ReportEventItem>() {
	@Throws(IOException::class)
	public override fun parse(parser: JsonParser): ReportEventItem? {
		var instance = ReportEventItem()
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
	public override fun parseField(instance: ReportEventItem?, fieldName: String?, jsonParser: JsonParser) {
		if ("c" == fieldName) {
				// getValueAsInt converts loosely: "3" gives 3 and true gives 1, while false, null
				// or unparseable text gives 0. A bad value therefore sets the counter to 0 rather
				// than throwing.
				instance!!.click = jsonParser.getValueAsInt()
		} else if ("f" == fieldName) {
				instance!!.finish = jsonParser.getValueAsInt()
		} else if ("sh" == fieldName) {
				// sh is matched as an exact key, so it never collides with s.
				instance!!.share = jsonParser.getValueAsInt()
		} else if ("s" == fieldName) {
				instance!!.show = jsonParser.getValueAsInt()
		} else if ("v" == fieldName) {
				instance!!.view = jsonParser.getValueAsInt()
		}
	}

	@Throws(IOException::class)
	public override fun serialize(`object`: ReportEventItem, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) {
				jsonGenerator.writeStartObject()
		}
		// All five counters are written even when they are zero, in the order c, f, sh, s, v.
		val local = `object`.click
			jsonGenerator.writeFieldName("c")
			jsonGenerator.writeNumber(local)

		val local2 = `object`.finish
			jsonGenerator.writeFieldName("f")
			jsonGenerator.writeNumber(local2)

		val local3 = `object`.share
			jsonGenerator.writeFieldName("sh")
			jsonGenerator.writeNumber(local3)

		val local4 = `object`.show
			jsonGenerator.writeFieldName("s")
			jsonGenerator.writeNumber(local4)

		val local5 = `object`.view
			jsonGenerator.writeFieldName("v")
			jsonGenerator.writeNumber(local5)

		if (writeStartAndEnd) {
				jsonGenerator.writeEndObject()
		}
	}


}
