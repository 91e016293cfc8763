package com.norsalix.art.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.util.SimpleArrayMap;
import com.ixvonix.lib.e40;
import com.ixvonix.lib.h40;
import com.ixvonix.lib.k40;

import java.io.IOException;

public final class ResultData$$JsonObjectMapper<T> extends JsonMapper<ResultData<T>> {
  private final JsonMapper<T> dataMapper;
  
/**
 * Registers itself in typeMap before looking up the data mapper. A T that refers back to this same
 * parameterized type then resolves to this instance instead of recursing.
 */
public ResultData$$JsonObjectMapper(ParameterizedType persistentType, ParameterizedType dType, SimpleArrayMap<ParameterizedType, JsonMapper>typeMap) {
    typeMap.put(persistentType, this);
    this.dataMapper = LoganSquare.mapperFor(dType, typeMap);
  }

  @Override
  public ResultData<T> parse(h40 jsonParser) throws IOException {
    ResultData<T> instance = new ResultData<>();
    if (jsonParser.m() == null) {
      jsonParser.B0();
    }
    if (jsonParser.m() != k40.START_OBJECT) {
      jsonParser.C0();
      return null;
    }
    while (jsonParser.B0() != k40.END_OBJECT) {
      String fieldName = jsonParser.h();
      jsonParser.B0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.C0();
    }
    return instance;
  }

  @Override
  public void parseField(ResultData<T> instance, String fieldName, h40 jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // Delegates to the mapper resolved for T in the constructor.
      instance.data = dataMapper.parse(jsonParser);
    } else if ("errorCode".equals(fieldName)) {
      instance.errorCode = jsonParser.u0();
    } else if ("errorMsg".equals(fieldName)) {
      instance.errorMsg = jsonParser.z0(null);
    }
  }

  @Override
  public void serialize(ResultData<T> object, e40 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.h0();
    }
    if (object.data != null) {
      jsonGenerator.m("data");
      dataMapper.serialize(object.data, jsonGenerator, true);
    }
    {
      int lvalue = object.errorCode;
      jsonGenerator.m("errorCode");
      jsonGenerator.M(lvalue);
    }
    if (object.errorMsg != null) {
      jsonGenerator.m("errorMsg");
      jsonGenerator.m0(object.errorMsg);
    }
    if (writeStartAndEnd) {
      jsonGenerator.h();
    }
  }
}
