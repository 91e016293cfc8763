package com.ixvonix.lib;

import java.io.IOException;

/**
 * Where a {@link ValueEncoder} writes the fields of the value it encodes.
 */
public interface EncodingContext {
    EncodingContext addObject(EncodedField field, Object value) throws IOException;
}
