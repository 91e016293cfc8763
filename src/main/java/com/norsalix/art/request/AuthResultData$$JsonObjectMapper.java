package com.norsalix.art.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.ixvonix.lib.JsonGenerator;
import com.ixvonix.lib.JsonParser;
import com.ixvonix.lib.JsonToken;

import java.io.IOException;

public final class AuthResultData$$JsonObjectMapper extends JsonMapper<AuthResultData> {
    /**
     * Resolved once when the class loads and shared by every parse and serialize call.
     */
    private static final JsonMapper<AuthResultDataValue> VALUE_MAPPER = LoganSquare.mapperFor(AuthResultDataValue.class);

    @Override
    public AuthResultData parse(JsonParser jsonParser) throws IOException {
        AuthResultData instance = new AuthResultData();
        if (jsonParser.m() == null) {
            jsonParser.B0();
        }
        // Non-object input returns null after C0() is called.
        if (jsonParser.m() != JsonToken.START_OBJECT) {
            jsonParser.C0();
            return null;
        }
        // Each entry takes its name from h(), then B0() runs before parseField and C0() after it.
        while (jsonParser.B0() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.h();
            jsonParser.B0();
            parseField(instance, fieldName, jsonParser);
            jsonParser.C0();
        }
        return instance;
    }

    @Override
    public void parseField(AuthResultData object, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys are errCode and errMsg. A response that uses errorCode leaves errorCode at 0.
        if ("errCode".equals(fieldName)) {
            object.errorCode = jsonParser.u0();
        } else if ("errMsg".equals(fieldName)) {
            object.errorMsg = jsonParser.z0(null);
        } else if ("data".equals(fieldName)) {
            object.data = VALUE_MAPPER.parse(jsonParser);
        }
    }

    @Override
    public void serialize(AuthResultData object, JsonGenerator createWriter, boolean writeStartAndEndObject) throws IOException {
        if (writeStartAndEndObject) {
            createWriter.h0();
        }
        AuthResultDataValue data = object.data;
        if (data != null) {
            createWriter.m("data");
            VALUE_MAPPER.serialize(data, createWriter, true);
        }
        // errCode is always written. data and errMsg are written only when non-null, with data
        // before errCode.
        int errorCode = object.errorCode;
        createWriter.m("errCode");
        createWriter.M(errorCode);
        String str = object.errorMsg;
        if (str != null) {
            createWriter.m("errMsg");
            createWriter.m0(str);
        }
        if (writeStartAndEndObject) {
            createWriter.h();
        }
    }
}
