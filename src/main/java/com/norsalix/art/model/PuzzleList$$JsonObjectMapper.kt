/*
 * Maps PuzzleList, whose only field is the JSON array puzzleLevels, with one PuzzleInfo object for
 * each element. Each element is parsed and written through the PuzzleInfo mapper kept in the
 * companion object, so the array's tokens pass back and forth between the two mappers.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `PuzzleList$$JsonObjectMapper` : JsonMapper<PuzzleList>() {
	@Throws(IOException::class)
	public override fun parse(parser: JsonParser): PuzzleList? {
		var instance = PuzzleList()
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
	public override fun parseField(instance: PuzzleList?, fieldName: String?, jsonParser: JsonParser) {
		if ("puzzleLevels" == fieldName) {
			val items: ArrayList<PuzzleInfo>
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				items = ArrayList<PuzzleInfo>()
				// Each nextToken steps onto an element's START_OBJECT, and the element mapper
				// reads through its END_OBJECT. The loop then steps to the next element or to
				// END_ARRAY. An empty array gives an empty list.
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					val item = puzzleInfoMapper.parse(jsonParser)
					items.add(item)
				}
			} else {
				// puzzleInfoList can't hold null, so a value that isn't an array fails here
				items = null!!
			}
			instance!!.puzzleInfoList = items
		}
	}

	@Throws(IOException::class)
	public override fun serialize(`object`: PuzzleList, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) {
				jsonGenerator.writeStartObject()
		}
		val list = `object`.puzzleInfoList
		if (list != null) {
				jsonGenerator.writeFieldName("puzzleLevels")
				jsonGenerator.writeStartArray()
			// Null elements are left out, so the written array can be shorter than the list.
			for (`object` in list) {
				if (`object` != null) {
					puzzleInfoMapper.serialize(`object`, jsonGenerator, true)
				}
			}
				jsonGenerator.writeEndArray()
		}

		if (writeStartAndEnd) {
				jsonGenerator.writeEndObject()
		}
	}

	companion object {
		/**
		 * Looked up once and shared by every instance of this mapper.
		 */
		private val puzzleInfoMapper = LoganSquare.mapperFor(PuzzleInfo::class.java)
	}
}
