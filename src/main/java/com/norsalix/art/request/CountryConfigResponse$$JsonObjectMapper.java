/*
 * Converts CountryConfigResponse to and from JSON, reading the show_splash_store key as a list of
 * strings and writing that list back as an array. parse starts from a new instance, so its
 * constructor default applies until the key is seen.
 */
package com.norsalix.art.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CountryConfigResponse$$JsonObjectMapper extends JsonMapper<CountryConfigResponse> {

    @Override
    public CountryConfigResponse parse(JsonParser jsonParser) throws IOException {
        CountryConfigResponse instance = new CountryConfigResponse();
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
            // When parseField has read an array, the parser already sits on its closing bracket,
            // so this call moves nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(CountryConfigResponse object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("show_splash_store".equals(fieldName)) {
            // A non-array value, including JSON null or a single string, sets the list to null and
            // replaces the constructor's US default.
            if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
                List<String> value = null;
                object.showSplashStore = value;
                return;
            }
            ArrayList<String> list = new ArrayList<>();
            // An empty array [] gives an empty list rather than null, and ["US","GB"] gives a
            // two-element list in the same order.
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                // A JSON null element is stored as a null entry.
                list.add(jsonParser.getValueAsString(null));
            }
            object.showSplashStore = list;
        }
    }

    @Override
    public void serialize(CountryConfigResponse object, JsonGenerator createWriter, boolean writeStartAndEndObject) throws IOException {
        if (writeStartAndEndObject) {
            createWriter.writeStartObject();
        }
        List<String> lst = object.showSplashStore;
        // A null list leaves the key out, so parsing that output back gives the constructor
        // default of US rather than null.
        if (lst != null) {
            createWriter.writeFieldName("show_splash_store");
            createWriter.writeStartArray();
            for (String value : lst) {
                // Null entries are dropped, so a list of US and null is written as ["US"].
                if (value != null) {
                    createWriter.writeString(value);
                }
            }
            createWriter.writeEndArray();
        }
        if (writeStartAndEndObject) {
            createWriter.writeEndObject();
        }
    }
}
