/*
 * Maps IabInfo to and from a flat JSON object holding an auto-renew value, SKU id, purchase state
 * and purchase token, following LoganSquare's JsonMapper contract. parse fills an instance whose
 * strings start empty and whose ints start at 0, delegating each field to parseField. serialize
 * writes the ints every time and each string only when it is non-null.
 */
package com.norsalix.art.database.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import kotlin.jvm.internal.Intrinsics;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class IabInfo$$JsonObjectMapper extends JsonMapper<IabInfo> {
  @Override
  public IabInfo parse(JsonParser jsonParser) throws IOException {
    IabInfo instance = new IabInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // An unrecognized name leaves its scalar value for the next nextToken to pass over, and
    // skipChildren below skips a structured one.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(IabInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("auto_renewing".equals(fieldName)) {
      // auto_renewing is stored as an int, so through Jackson's coercion a JSON true or false
      // becomes 1 or 0.
      instance.autoRenewing = jsonParser.getValueAsInt();
      return;
    }
    if ("sku_id".equals(fieldName)) {
      String value = jsonParser.getValueAsString(null);
      // A JSON null sku_id fails this check, so a parsed IabInfo never holds a null skuId, which
      // its hashCode depends on.
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      instance.skuId = value;
      return;
    }
    if ("purchase_state".equals(fieldName)) {
      instance.purchaseState = jsonParser.getValueAsInt();
      return;
    }
    if ("purchase_token".equals(fieldName)) {
      String value = jsonParser.getValueAsString(null);
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      instance.purchaseToken = value;
    }
  }

  @Override
  public void serialize(IabInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeFieldName("auto_renewing");
    jsonGenerator.writeNumber(object.autoRenewing);
    if (object.skuId != null) {
      jsonGenerator.writeFieldName("sku_id");
      jsonGenerator.writeString(object.skuId);
    }
    jsonGenerator.writeFieldName("purchase_state");
    jsonGenerator.writeNumber(object.purchaseState);
    if (object.purchaseToken != null) {
      jsonGenerator.writeFieldName("purchase_token");
      jsonGenerator.writeString(object.purchaseToken);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
