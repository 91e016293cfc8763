/*
 * Converts ResultData envelopes to and from JSON with LoganSquare's streaming API, handing the
 * generic data payload to a mapper chosen from the type argument. The constructor registers this
 * instance in the shared mapper map before it looks up the payload mapper. parse then walks one
 * object's fields through parseField, and serialize writes the same three keys back.
 */
package com.norsalix.art.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.util.SimpleArrayMap;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ResultData$$JsonObjectMapper<T> extends JsonMapper<ResultData<T>> {
    private final JsonMapper<T> valueMapper;

    public ResultData$$JsonObjectMapper(ParameterizedType parameterizedType,
                                        ParameterizedType types,
                                        SimpleArrayMap<ParameterizedType, JsonMapper> objectMappers) {
        // The instance is stored before the payload lookup, so a lookup of this same parameterized
        // type during that call can find this mapper already in the map.
        objectMappers.put(parameterizedType, this);
        valueMapper = (JsonMapper<T>) LoganSquare.mapperFor(types, objectMappers);
    }

    @Override
    public ResultData<T> parse(JsonParser jsonParser) throws IOException {
        ResultData<T> instance = new ResultData<>();
        // A parser that has not been read yet has no current token, so it is advanced once to
        // reach the opening brace.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object, including a JSON null in a payload position, is skipped
        // whole and yields null instead of an empty ResultData.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Discards whatever object or array value parseField left unread, such as nested
            // content under an unknown key, so the next loop step lands on a field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ResultData<T> object, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys other than data, errorCode and errorMsg fall through every branch and are ignored.
        if ("data".equals(fieldName)) {
            object.setData(valueMapper.parse(jsonParser));
        } else if ("errorCode".equals(fieldName)) {
            object.setErrorCode(jsonParser.getValueAsInt());
        } else if ("errorMsg".equals(fieldName)) {
            object.setErrorMsg(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(ResultData<T> object, JsonGenerator createWriter, boolean writeStartAndEndObject) throws IOException {
        // The flag lets a caller that embeds this object inside its own output write the
        // surrounding braces itself.
        if (writeStartAndEndObject) {
            createWriter.writeStartObject();
        }
        T data = object.getData();
        if (data != null) {
            createWriter.writeFieldName("data");
            valueMapper.serialize(data, createWriter, true);
        }
        // errorCode is written every time, 0 when never set, while a null data or null errorMsg
        // leaves its key out.
        int errorCode = object.getErrorCode();
        createWriter.writeFieldName("errorCode");
        createWriter.writeNumber(errorCode);
        String str = object.getErrorMsg();
        if (str != null) {
            createWriter.writeFieldName("errorMsg");
            createWriter.writeString(str);
        }
        if (writeStartAndEndObject) {
            createWriter.writeEndObject();
        }
    }
}
