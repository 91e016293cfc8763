package com.norsalix.art.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.ixvonix.lib.e40;
import com.ixvonix.lib.h40;
import com.ixvonix.lib.k40;

import java.io.IOException;

public final class RequestManager$Error$$JsonObjectMapper extends JsonMapper<RequestManager.Error> {

  @Override
  public RequestManager.Error parse(h40 jsonParser) throws IOException {
    RequestManager.Error instance = new RequestManager.Error();
    if (jsonParser.m() == null) {
      jsonParser.B0();
    }
    if (jsonParser.m() != k40.START_OBJECT) {
      jsonParser.C0();
      return null;
    }
    // Reads key/value pairs until END_OBJECT. Unknown keys match nothing in parseField and are
    // skipped.
    while (jsonParser.B0() != k40.END_OBJECT) {
      String fieldName = jsonParser.h();
      jsonParser.B0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.C0();
    }
    return instance;
  }

  @Override
  public void parseField(RequestManager.Error instance, String fieldName, h40 jsonParser) throws IOException {
    if ("errorCode".equals(fieldName)) {
      instance.errorCode = jsonParser.u0();
    } else if ("errorMsg".equals(fieldName)) {
      instance.errorMsg = jsonParser.z0(null);
    }
  }

  @Override
  public void serialize(RequestManager.Error object, e40 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.h0();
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
