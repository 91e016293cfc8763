/*
 * Reads and writes RequestManager.Error as JSON through Jackson's streaming parser and generator,
 * serving as the LoganSquare mapper for that class.
 */
package com.norsalix.art.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RequestManager$Error$$JsonObjectMapper extends JsonMapper<RequestManager.Error> {

  @Override
  public RequestManager.Error parse(JsonParser jsonParser) throws IOException {
    RequestManager.Error instance = new RequestManager.Error();
    // A fresh parser has no current token, so it is advanced once. Any value other than an object
    // is skipped whole and yields null.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, moves to its value and passes it to parseField. skipChildren
    // then steps over any object or array value left unread, so unknown nested fields are ignored.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RequestManager.Error instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("errorCode".equals(fieldName)) {
      instance.errorCode = jsonParser.getValueAsInt();
    } else if ("errorMsg".equals(fieldName)) {
      instance.errorMsg = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RequestManager.Error object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    {
      // errorCode is a primitive, so it is always written, as 0 when never set, while errorMsg is
      // left out when null.
      int lvalue = object.errorCode;
      jsonGenerator.writeFieldName("errorCode");
      jsonGenerator.writeNumber(lvalue);
    }
    if (object.errorMsg != null) {
      jsonGenerator.writeFieldName("errorMsg");
      jsonGenerator.writeString(object.errorMsg);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
