/*
 * Reads and writes GameRecordInfo as a flat JSON object of seven fields through LoganSquare's
 * JsonMapper contract. parse starts from the no-argument constructor's defaults, so any field
 * missing from the JSON keeps its default, such as stage 1. parseField sets one field for each
 * recognized name, and serialize writes the fields back in alphabetical name order.
 */
package com.norsalix.art.database.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import kotlin.jvm.internal.Intrinsics;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GameRecordInfo$$JsonObjectMapper extends JsonMapper<GameRecordInfo> {
  @Override
  public GameRecordInfo parse(JsonParser jsonParser) throws IOException {
    GameRecordInfo instance = new GameRecordInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for a token that does not open an object, after skipping it so the parser sits
    // past the whole value.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GameRecordInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("finished".equals(fieldName)) {
      // Jackson coerces numbers and the strings true and false, and anything it cannot convert
      // falls back to false.
      instance.finished = jsonParser.getValueAsBoolean(false);
      return;
    }
    if ("game_type".equals(fieldName)) {
      instance.gameType = jsonParser.getValueAsInt();
      return;
    }
    if ("game_type_info".equals(fieldName)) {
      // A JSON null gives null here, and the not-null check then throws, which aborts the parse of
      // the whole object.
      String value = jsonParser.getValueAsString(null);
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      instance.gameTypeInfo = value;
      return;
    }
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsInt();
      return;
    }
    if ("stage".equals(fieldName)) {
      instance.stage = jsonParser.getValueAsInt();
      return;
    }
    if ("time".equals(fieldName)) {
      // time is read as a long, so values beyond the int range survive.
      instance.time = jsonParser.getValueAsLong();
      return;
    }
    if ("total_stage".equals(fieldName)) {
      instance.totalStage = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(GameRecordInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeFieldName("finished");
    jsonGenerator.writeBoolean(object.finished);
    jsonGenerator.writeFieldName("game_type");
    jsonGenerator.writeNumber(object.gameType);
    // Only this string field can be null, and when it is, game_type_info is omitted instead of
    // being written as JSON null.
    if (object.gameTypeInfo != null) {
      jsonGenerator.writeFieldName("game_type_info");
      jsonGenerator.writeString(object.gameTypeInfo);
    }
    jsonGenerator.writeFieldName("id");
    jsonGenerator.writeNumber(object.id);
    jsonGenerator.writeFieldName("stage");
    jsonGenerator.writeNumber(object.stage);
    jsonGenerator.writeFieldName("time");
    jsonGenerator.writeNumber(object.time);
    jsonGenerator.writeFieldName("total_stage");
    jsonGenerator.writeNumber(object.totalStage);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
