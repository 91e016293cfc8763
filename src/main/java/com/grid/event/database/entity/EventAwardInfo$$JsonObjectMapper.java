/*
 * LoganSquare mapper that reads and writes EventAwardInfo as a flat JSON object whose keys match
 * the database column names. parse walks the object's fields and hands each value to parseField.
 * parseField fills the four known keys and ignores all others. serialize always writes award_time
 * but writes each string field only when it is non-null.
 */
package com.grid.event.database.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import kotlin.jvm.internal.Intrinsics;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.Objects;

public final class EventAwardInfo$$JsonObjectMapper extends JsonMapper<EventAwardInfo> {
    @Override
    public EventAwardInfo parse(JsonParser jp) throws IOException {
        // Keys missing from the input keep the no-argument constructor's defaults: empty strings
        // and an award time of 0.
        EventAwardInfo object = new EventAwardInfo();
        // A parser that has not been advanced yet has no current token, so it is moved onto the
        // first one.
        if (jp.currentToken() == null) {
            jp.nextToken();
        }
        if (jp.currentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.currentName();
                // Moves from the field name onto its value, which is where parseField expects the
                // parser to be.
                jp.nextToken();
                parseField(object, fieldName, jp);
                // When a value was an object or array that parseField did not read, this skips to
                // its end so the loop resumes at the next field name; for scalar values it does
                // nothing.
                jp.skipChildren();
            }
            return object;
        }
        // Input that is not an object, such as a JSON null or an array, is skipped whole and
        // yields null instead of an EventAwardInfo.
        jp.skipChildren();
        return null;
    }

    @Override
    public void parseField(EventAwardInfo object, String fieldName, JsonParser jp) throws IOException {
        if ("award_time".equals(fieldName)) {
            // Jackson coerces where it can, so "award_time": "42" gives 42, while a value that
            // cannot be converted gives 0.
            object.awardTime = jp.getValueAsLong();
        } else if ("event_id_jigsaw_position".equals(fieldName)) {
            // getValueAsString(null) returns null for a JSON null or a non-scalar value, and the
            // Kotlin check then throws, so "title": null makes the whole parse fail instead of
            // storing null.
            String value = jp.getValueAsString(null);
            Objects.requireNonNull(object);
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            object.eventIdJigsawPosition = value;
        } else if ("image_url".equals(fieldName)) {
            String value = jp.getValueAsString(null);
            Objects.requireNonNull(object);
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            object.imgUrl = value;
        } else if ("title".equals(fieldName)) {
            String value = jp.getValueAsString(null);
            Objects.requireNonNull(object);
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            object.title = value;
        }
    }

    @Override
    public void serialize(EventAwardInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller write these fields into an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        long awardTime = object.awardTime;
        jsonGenerator.writeFieldName("award_time");
        jsonGenerator.writeNumber(awardTime);
        String eventIdJigsawPosition = object.eventIdJigsawPosition;
        if (eventIdJigsawPosition != null) {
            jsonGenerator.writeFieldName("event_id_jigsaw_position");
            jsonGenerator.writeString(eventIdJigsawPosition);
        }
        String imgUrl = object.imgUrl;
        if (imgUrl != null) {
            jsonGenerator.writeFieldName("image_url");
            jsonGenerator.writeString(imgUrl);
        }
        String title = object.title;
        if (title != null) {
            jsonGenerator.writeFieldName("title");
            jsonGenerator.writeString(title);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
