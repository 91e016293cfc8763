/*
 * Converts the single-field AuthResultDataValue to and from JSON. parse reads an object field by
 * field and keeps only the value key, and serialize writes that key back when it is set.
 */
package com.norsalix.art.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AuthResultDataValue$$JsonObjectMapper extends JsonMapper<AuthResultDataValue> {

    @Override
    public AuthResultDataValue parse(JsonParser jsonParser) throws IOException {
        AuthResultDataValue instance = new AuthResultDataValue();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null in the data position arrives here and yields null, so the enclosing
        // AuthResultData ends up with a null data field.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(AuthResultDataValue object, String fieldName, JsonParser jsonParser) throws IOException {
        // getValueAsString turns scalar tokens into text, so a numeric value 42 becomes the string
        // 42 and a JSON null becomes null; every other key is ignored.
        if ("value".equals(fieldName)) {
            object.value = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(AuthResultDataValue object, JsonGenerator createWriter, boolean writeStartAndEndObject) throws IOException {
        if (writeStartAndEndObject) {
            createWriter.writeStartObject();
        }
        String str = object.value;
        // A null value writes no key at all, leaving just {} when braces are requested.
        if (str != null) {
            createWriter.writeFieldName("value");
            createWriter.writeString(str);
        }
        if (writeStartAndEndObject) {
            createWriter.writeEndObject();
        }
    }
}
