/*
 * Maps a JSON object whose contents are ignored. parse returns a new Empty for any object and null
 * for any other input, and serialize writes at most an empty pair of braces.
 */
package com.norsalix.art.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Empty$$JsonObjectMapper extends JsonMapper<Empty> {
    @Override
    public Empty parse(JsonParser jsonParser) throws IOException {
        Empty instance = new Empty();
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
            // parseField reads nothing, so this call is what steps over every nested object or
            // array value and lets the loop reach the matching closing brace.
            jsonParser.skipChildren();
        }
        return instance;
    }

    /**
     * Every key is ignored, and scalar values need no skipping because the next nextToken moves
     * past them.
     */
    @Override
    public void parseField(Empty object, String fieldName, JsonParser jsonParser) throws IOException {
    }

    @Override
    public void serialize(Empty object, JsonGenerator createWriter, boolean writeStartAndEndObject) throws IOException {
        if (writeStartAndEndObject) {
            createWriter.writeStartObject();
        }
        // With the flag false nothing is written at all.
        if (writeStartAndEndObject) {
            createWriter.writeEndObject();
        }
    }
}
