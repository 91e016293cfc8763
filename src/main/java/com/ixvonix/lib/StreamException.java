/*
 * An IOException that carries only a message, with no cause.
 */
package com.ixvonix.lib;

import java.io.IOException;

public final class StreamException extends IOException {
    public StreamException(String message) { super(message); }
}
