/*
 * Encoder that writes a TimeRangeEvent's startMs and endMs into an EncodingContext as two long
 * fields. The static block builds each field descriptor once. It attaches a ProtoField annotation
 * that carries the field number (1 for startMs, 2 for endMs) and the default integer encoding.
 * That annotation is stored in an unmodifiable map keyed by its annotation type.
 */
package com.ixvonix.lib;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;

public final class TimeRangeEncoder implements ValueEncoder {
    public static final TimeRangeEncoder INSTANCE;
    public static final EncodedField START_MS_DESCRIPTOR;
    public static final EncodedField END_MS_DESCRIPTOR;

    static {
        ProtoField.IntEncoding encoding = ProtoField.IntEncoding.DEFAULT;
        INSTANCE = new TimeRangeEncoder();
        // The number given to ProtoFieldImpl is the field number that the descriptor carries for
        // startMs.
        Annotation startAnnotation = new ProtoFieldImpl(1, encoding);
        HashMap startProperties = new HashMap<>();
        startProperties.put(startAnnotation.annotationType(), startAnnotation);
        START_MS_DESCRIPTOR = new EncodedField("startMs",
                startProperties == null ? Collections.emptyMap() : AnalyticsLogger.toUnmodifiableMap(startProperties),
                null);
        Annotation endAnnotation = new ProtoFieldImpl(2, encoding);
        HashMap endProperties = new HashMap<>();
        endProperties.put(endAnnotation.annotationType(), endAnnotation);
        END_MS_DESCRIPTOR = new EncodedField("endMs",
                endProperties == null ? Collections.emptyMap() : AnalyticsLogger.toUnmodifiableMap(endProperties),
                null);
    }

    @Override
    public void encode(Object value, Object dataEncoderContext) throws IOException {
        // Both arguments are cast, so passing any other event or context type throws
        // ClassCastException.
        TimeRangeEvent event = (TimeRangeEvent) value;
        EncodingContext encoderContext = (EncodingContext) dataEncoderContext;
        // Start is written before end, matching the order of field numbers 1 and 2.
        encoderContext.addLong(START_MS_DESCRIPTOR, event.startMs);
        encoderContext.addLong(END_MS_DESCRIPTOR, event.endMs);
    }
}
