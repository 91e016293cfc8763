/*
 * Encoder that writes a LogRequestEvent's list of log requests into an EncodingContext as one
 * object field named "logRequest". Both arguments are cast, so a different value or context type
 * throws ClassCastException.
 */
package com.ixvonix.lib;

import java.io.IOException;

public final class LogRequestEncoder implements ValueEncoder {
    public static final LogRequestEncoder INSTANCE = new LogRequestEncoder();
    public static final EncodedField LOG_REQUEST_DESCRIPTOR = EncodedField.of("logRequest");

    @Override
    public void encode(Object value, Object context) throws IOException {
        LogRequestEvent event = (LogRequestEvent) value;
        EncodingContext dataEncoderContext = (EncodingContext) context;

        dataEncoderContext.addObject(LOG_REQUEST_DESCRIPTOR, event.getLogRequests());
    }
}
