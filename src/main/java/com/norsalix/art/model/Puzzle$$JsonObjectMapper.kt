/*
 * Converts Puzzle to and from JSON with Jackson's streaming parser and generator. parse reads one
 * object and hands each field's value to parseField, which fills a default Puzzle and passes the
 * nested rewards object to the Rewards mapper. serialize writes the same keys back, adding rewards
 * only when it is set.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.grid.event.model.Rewards
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `Puzzle$$JsonObjectMapper` : JsonMapper<Puzzle>() {
	@Throws(IOException::class)
	public override fun parse(parser: JsonParser): Puzzle? {
		val instance = Puzzle()
		// A parser that has not been advanced has no current token, so it steps onto the first one
		// before checking for an object.
		if (parser.getCurrentToken() == null) {
			parser.nextToken()
		}
		if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
			parser.skipChildren()
			return null
		}
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			val fieldName = parser.getCurrentName()
			parser.nextToken()
			parseField(instance, fieldName, parser)
			// skipChildren jumps over any object or array that parseField left unread, such as an
			// unknown key's value, so the loop lands on the next field name.
			parser.skipChildren()
		}
		return instance
	}

	@Throws(IOException::class)
	public override fun parseField(instance: Puzzle?, fieldName: String?, jsonParser: JsonParser) {
		if ("puzzleImage" == fieldName) {
				// A JSON null, object or array gives a null string here, which leaves the default
				// in place.
				jsonParser.getValueAsString(null)?.let { instance!!.puzzleImage = it }
		} else if ("puzzleKey" == fieldName) {
				jsonParser.getValueAsString(null)?.let { instance!!.puzzleKey = it }
		} else if ("puzzleNum" == fieldName) {
				// Numeric text converts, so "7" gives 7, while a value that can't be converted,
				// such as "x", gives 0.
				instance!!.puzzleNum = jsonParser.getValueAsInt()
		} else if ("puzzleStage" == fieldName) {
				instance!!.puzzleStage = jsonParser.getValueAsInt()
		} else if ("rewards" == fieldName) {
				instance!!.rewards = LoganSquare.mapperFor(Rewards::class.java).parse(jsonParser)
		}
	}

	@Throws(IOException::class)
	public override fun serialize(`object`: Puzzle, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) {
				jsonGenerator.writeStartObject()
		}
		if (`object`.puzzleImage != null) {
			val local = `object`.puzzleImage
				jsonGenerator.writeFieldName("puzzleImage")
				jsonGenerator.writeString(local)
		}

		if (`object`.puzzleKey != null) {
			val local = `object`.puzzleKey
				jsonGenerator.writeFieldName("puzzleKey")
				jsonGenerator.writeString(local)
		}

		val local = `object`.puzzleNum
			jsonGenerator.writeFieldName("puzzleNum")
			jsonGenerator.writeNumber(local)

		val local2 = `object`.puzzleStage
			jsonGenerator.writeFieldName("puzzleStage")
			jsonGenerator.writeNumber(local2)

		`object`.rewards?.let {
			jsonGenerator.writeFieldName("rewards")
			LoganSquare.mapperFor(Rewards::class.java).serialize(it, jsonGenerator, true)
		}
		if (writeStartAndEnd) {
				jsonGenerator.writeEndObject()
		}
	}


}
