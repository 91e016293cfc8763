package com.ixvonix.lib;

import java.io.IOException;

/**
 * Writes the fields of a value into an {@link EncodingContext}.
 */
public interface ValueEncoder {
    void encode(Object value, Object context) throws IOException;
}
