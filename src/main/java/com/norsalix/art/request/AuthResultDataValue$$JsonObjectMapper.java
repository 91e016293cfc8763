package com.norsalix.art.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.ixvonix.lib.JsonGenerator;
import com.ixvonix.lib.JsonParser;
import com.ixvonix.lib.JsonToken;

import java.io.IOException;

public final class AuthResultDataValue$$JsonObjectMapper extends JsonMapper<AuthResultDataValue> {

    @Override
    public AuthResultDataValue parse(JsonParser jsonParser) throws IOException {
        AuthResultDataValue instance = new AuthResultDataValue();
        if (jsonParser.m() == null) {
            jsonParser.B0();
        }
        // Returns null, not an empty instance, when the current token is not START_OBJECT.
        if (jsonParser.m() != JsonToken.START_OBJECT) {
            jsonParser.C0();
            return null;
        }
        while (jsonParser.B0() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.h();
            jsonParser.B0();
            parseField(instance, fieldName, jsonParser);
            jsonParser.C0();
        }
        return instance;
    }

    @Override
    public void parseField(AuthResultDataValue object, String fieldName, JsonParser jsonParser) throws IOException {
        // Only the value key is read. Every other key sets nothing.
        if ("value".equals(fieldName)) {
            object.value = jsonParser.z0(null);
        }
    }

    @Override
    public void serialize(AuthResultDataValue object, JsonGenerator createWriter, boolean writeStartAndEndObject) throws IOException {
        if (writeStartAndEndObject) {
            createWriter.h0();
        }
        String str = object.value;
        // A null value writes no key, so the object can be written with no fields at all.
        if (str != null) {
            createWriter.m("value");
            createWriter.m0(str);
        }
        if (writeStartAndEndObject) {
            createWriter.h();
        }
    }
}
