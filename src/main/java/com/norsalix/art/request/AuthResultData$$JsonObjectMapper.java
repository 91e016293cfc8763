/*
 * Converts AuthResultData to and from JSON with LoganSquare's streaming API, mapping the JSON keys
 * errCode, errMsg and data onto the fields errorCode, errorMsg and data. parse walks one object's
 * fields and hands each one to parseField, which passes the nested data object to the
 * AuthResultDataValue mapper. serialize writes the same keys back.
 */
package com.norsalix.art.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AuthResultData$$JsonObjectMapper extends JsonMapper<AuthResultData> {
    /**
     * Resolved once when the class loads and shared by every parse and serialize call.
     */
    private static final JsonMapper<AuthResultDataValue> VALUE_MAPPER = LoganSquare.mapperFor(AuthResultDataValue.class);

    @Override
    public AuthResultData parse(JsonParser jsonParser) throws IOException {
        AuthResultData instance = new AuthResultData();
        // Advances a parser that has not been read yet onto its first token, normally the opening
        // brace.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object, such as JSON null or a bare number, is skipped and returns
        // null instead of an empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the rest of any object or array value that parseField did not consume, such as
            // an unknown key holding nested JSON.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(AuthResultData object, String fieldName, JsonParser jsonParser) throws IOException {
        // Only the short keys match, so a payload that spells errorCode in full leaves the field
        // at 0 and a full errorMsg key leaves it null.
        if ("errCode".equals(fieldName)) {
            object.errorCode = jsonParser.getValueAsInt();
        } else if ("errMsg".equals(fieldName)) {
            object.errorMsg = jsonParser.getValueAsString(null);
        } else if ("data".equals(fieldName)) {
            object.data = VALUE_MAPPER.parse(jsonParser);
        }
    }

    @Override
    public void serialize(AuthResultData object, JsonGenerator createWriter, boolean writeStartAndEndObject) throws IOException {
        if (writeStartAndEndObject) {
            createWriter.writeStartObject();
        }
        AuthResultDataValue data = object.data;
        if (data != null) {
            createWriter.writeFieldName("data");
            VALUE_MAPPER.serialize(data, createWriter, true);
        }
        // errCode is written even when it is 0, while a null data or null message leaves its key
        // out.
        int errorCode = object.errorCode;
        createWriter.writeFieldName("errCode");
        createWriter.writeNumber(errorCode);
        String str = object.errorMsg;
        if (str != null) {
            createWriter.writeFieldName("errMsg");
            createWriter.writeString(str);
        }
        if (writeStartAndEndObject) {
            createWriter.writeEndObject();
        }
    }
}
