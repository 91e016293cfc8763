/*
 * Reads and writes TestLevels, whose only field is a list of StageList items parsed element by
 * element through the shared StageList mapper. On input, either the key "levels" or the key
 * "challenges" fills that list. Output always uses "levels", so a file that used "challenges"
 * comes back with the other key.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `TestLevels$$JsonObjectMapper` : JsonMapper<TestLevels>() {

  override fun parse(jsonParser: JsonParser): TestLevels? {
    val instance = TestLevels()
    if (jsonParser.currentToken == null) {
      jsonParser.nextToken()
    }
    if (jsonParser.currentToken != JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jsonParser.currentName
      jsonParser.nextToken()
      parseField(instance, fieldName, jsonParser)
      jsonParser.skipChildren()
    }
    return instance
  }

  override fun parseField(
    instance: TestLevels,
    fieldName: String?,
    jsonParser: JsonParser
  ) {
    // Both keys write to the same field; if both appear, the later one replaces the earlier list.
    if ("levels" == fieldName || "challenges" == fieldName) {
      if (jsonParser.currentToken == JsonToken.START_ARRAY) {
        val collection = arrayListOf<StageList>()
        // Each nextToken call moves onto the start of the next element, and the StageList mapper
        // then consumes that element through its end.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          val item = stageListMapper.parse(jsonParser)
          collection.add(item)
        }
        instance.levels = collection
      } else {
        // levels is non-null, so a missing list is rejected
        throw NullPointerException("levels")
      }
    }
  }

  override fun serialize(
    `object`: TestLevels,
    jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }

    // Only the "levels" key is ever written.
    `object`.levels?.let { levelList ->
      jsonGenerator.writeFieldName("levels")
      jsonGenerator.writeStartArray()
      for (element in levelList) {
        // Null elements are dropped rather than written as JSON null.
        if (element != null) {
          stageListMapper.serialize(element, jsonGenerator, true)
        }
      }
      jsonGenerator.writeEndArray()
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }

  companion object {
    private val stageListMapper =
      LoganSquare.mapperFor(StageList::class.java)
  }
}
