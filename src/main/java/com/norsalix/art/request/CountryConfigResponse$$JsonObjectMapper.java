package com.norsalix.art.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.ixvonix.lib.JsonGenerator;
import com.ixvonix.lib.JsonParser;
import com.ixvonix.lib.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CountryConfigResponse$$JsonObjectMapper extends JsonMapper<CountryConfigResponse> {

    @Override
    public CountryConfigResponse parse(JsonParser jsonParser) throws IOException {
        // Built with the default constructor, so the "US" list survives when the key is absent.
        CountryConfigResponse instance = new CountryConfigResponse();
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

    @Override
    public void parseField(CountryConfigResponse object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("show_splash_store".equals(fieldName)) {
            // A non-array value, such as JSON null, sets the list to null instead of keeping the
            // default.
            if (jsonParser.m() != JsonToken.START_ARRAY) {
                List<String> value = null;
                object.showSplashStore = value;
                return;
            }
            ArrayList<String> list = new ArrayList<>();
            // Every element is added as z0(null) returns it, and order is kept.
            while (jsonParser.B0() != JsonToken.END_ARRAY) {
                list.add(jsonParser.z0(null));
            }
            object.showSplashStore = list;
        }
    }

    @Override
    public void serialize(CountryConfigResponse object, JsonGenerator createWriter, boolean writeStartAndEndObject) throws IOException {
        if (writeStartAndEndObject) {
            createWriter.h0();
        }
        List<String> lst = object.showSplashStore;
        if (lst != null) {
            createWriter.m("show_splash_store");
            createWriter.b0();
            for (String value : lst) {
                // Null elements are skipped on write, so the written array can be shorter than the
                // list.
                if (value != null) {
                    createWriter.m0(value);
                }
            }
            createWriter.c();
        }
        if (writeStartAndEndObject) {
            createWriter.h();
        }
    }
}
