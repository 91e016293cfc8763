/*
 * Converts AchievementInfo objects to and from JSON objects with Jackson's streaming parser and
 * generator, as a LoganSquare JsonMapper. parse builds a default-valued instance, walks the
 * object's fields and hands each value to parseField, which sets the matching public field;
 * serialize writes the three fields back under the same JSON names.
 */
package com.norsalix.art.database.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import kotlin.jvm.internal.Intrinsics;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AchievementInfo$$JsonObjectMapper extends JsonMapper<AchievementInfo> {
  @Override
  public AchievementInfo parse(JsonParser jsonParser) throws IOException {
    AchievementInfo instance = new AchievementInfo();
    // A fresh parser has no current token yet, so it is advanced once; when called mid-stream, the
    // current token is already the value's first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not a JSON object, JSON null included, is skipped whole and yields null
    // instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value that parseField did not consume, such as one under an
      // unknown name, so the next nextToken lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AchievementInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("achieve_achieve_data_set".equals(fieldName)) {
      String value = jsonParser.getValueAsString(null);
      // A JSON null or non-scalar value gives null here, which this check rejects by throwing, so
      // the parse stops instead of storing null.
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      instance.achieveAchieveDataSet = value;
      return;
    }
    if ("collect_level".equals(fieldName)) {
      instance.collectLevel = jsonParser.getValueAsInt();
      return;
    }
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(AchievementInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.achieveAchieveDataSet != null) {
      jsonGenerator.writeFieldName("achieve_achieve_data_set");
      jsonGenerator.writeString(object.achieveAchieveDataSet);
    }
    jsonGenerator.writeFieldName("collect_level");
    jsonGenerator.writeNumber(object.collectLevel);
    jsonGenerator.writeFieldName("id");
    jsonGenerator.writeNumber(object.id);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
