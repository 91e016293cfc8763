/*
 * Generic LoganSquare mapper for ResultData<T>, converting errorCode, errorMsg and data to and
 * from JSON. The data field goes through a nested mapper resolved for the concrete type argument.
 */
package com.norsalix.art.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.util.SimpleArrayMap;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ResultData$$JsonObjectMapper<T> extends JsonMapper<ResultData<T>> {
  private final JsonMapper<T> dataMapper;
  
/**
 * The mapper puts itself into typeMap before looking up the data mapper. A type argument that
 * leads back to this same ResultData type then finds this instance, instead of building new
 * mappers without end.
 */
public ResultData$$JsonObjectMapper(ParameterizedType persistentType, ParameterizedType dType, SimpleArrayMap<ParameterizedType, JsonMapper>typeMap) {
    typeMap.put(persistentType, this);
    this.dataMapper = LoganSquare.mapperFor(dType, typeMap);
  }

  @Override
  public ResultData<T> parse(JsonParser jsonParser) throws IOException {
    ResultData<T> instance = new ResultData<>();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Loops over the object's fields; after parseField, skipChildren steps over any container
    // value it left unread, so unknown fields are ignored.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ResultData<T> instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // The nested mapper starts at the value token that is already current, so it consumes the
      // whole data value itself.
      instance.data = dataMapper.parse(jsonParser);
    } else if ("errorCode".equals(fieldName)) {
      instance.errorCode = jsonParser.getValueAsInt();
    } else if ("errorMsg".equals(fieldName)) {
      instance.errorMsg = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ResultData<T> object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // data is written as a full nested object only when non-null; errorCode is always written, as
    // 0 when never set.
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      dataMapper.serialize(object.data, jsonGenerator, true);
    }
    {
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
