package com.norsalix.art.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.ixvonix.lib.JsonGenerator;
import com.ixvonix.lib.JsonParser;
import com.ixvonix.lib.JsonToken;

import java.io.IOException;

/**
 * Empty has no fields. parse only checks for an object and walks its entries.
 */
public final class Empty$$JsonObjectMapper extends JsonMapper<Empty> {
    @Override
    public Empty parse(JsonParser jsonParser) throws IOException {
        Empty instance = new Empty();
        if (jsonParser.m() == null) {
            jsonParser.B0();
        }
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

    /**
     * Left empty on purpose, so every key in the object is discarded.
     */
    @Override
    public void parseField(Empty object, String fieldName, JsonParser jsonParser) throws IOException {
    }

    /**
     * Nothing is written between the optional start and end calls.
     */
    @Override
    public void serialize(Empty object, JsonGenerator createWriter, boolean writeStartAndEndObject) throws IOException {
        if (writeStartAndEndObject) {
            createWriter.h0();
        }
        if (writeStartAndEndObject) {
            createWriter.h();
        }
    }
}
