/*
 * Converts StageInfoEntity to and from JSON through LoganSquare's JsonMapper contract, covering
 * the stage number, an id, two image fields under img_1 and img_2, and a config string. parse
 * begins from the no-argument constructor's zero and empty strings, loops over the object's fields
 * and lets parseField store each recognized value. serialize writes the four strings only when
 * they are non-null and writes the stage every time.
 */
package com.norsalix.art.database.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import kotlin.jvm.internal.Intrinsics;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StageInfoEntity$$JsonObjectMapper extends JsonMapper<StageInfoEntity> {
  @Override
  public StageInfoEntity parse(JsonParser jsonParser) throws IOException {
    StageInfoEntity instance = new StageInfoEntity();
    // At the start of input the parser has no current token, so one step is needed to reach the
    // object's opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For an unknown name, this skip passes over a nested object or array so the loop resumes at
      // the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StageInfoEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("config".equals(fieldName)) {
      // Every string field follows this pattern: a JSON null or non-scalar value gives null, which
      // checkNotNullParameter rejects by throwing, while a number or boolean is stored as its
      // text.
      String value = jsonParser.getValueAsString(null);
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      instance.config = value;
      return;
    }
    if ("id".equals(fieldName)) {
      String value = jsonParser.getValueAsString(null);
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      instance.id = value;
      return;
    }
    if ("img_1".equals(fieldName)) {
      String value = jsonParser.getValueAsString(null);
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      instance.img1 = value;
      return;
    }
    if ("img_2".equals(fieldName)) {
      String value = jsonParser.getValueAsString(null);
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      instance.img2 = value;
      return;
    }
    if ("stage".equals(fieldName)) {
      instance.stage = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(StageInfoEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.config != null) {
      jsonGenerator.writeFieldName("config");
      jsonGenerator.writeString(object.config);
    }
    if (object.id != null) {
      jsonGenerator.writeFieldName("id");
      jsonGenerator.writeString(object.id);
    }
    if (object.img1 != null) {
      jsonGenerator.writeFieldName("img_1");
      jsonGenerator.writeString(object.img1);
    }
    if (object.img2 != null) {
      jsonGenerator.writeFieldName("img_2");
      jsonGenerator.writeString(object.img2);
    }
    jsonGenerator.writeFieldName("stage");
    jsonGenerator.writeNumber(object.stage);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
