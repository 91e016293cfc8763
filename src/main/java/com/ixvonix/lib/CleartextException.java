package com.ixvonix.lib;

import java.io.IOException;

/**
 * The error raised when the platform refuses a plain-text (non-TLS) connection for a request.
 * It always carries code 2007 and is raised while the request is being opened (sub-code 1).
 */
public final class CleartextException extends NetworkRequestException {
    public CleartextException(IOException cause, NetworkRequest request) {
        super("Cleartext traffic not permitted", cause, request, 2007, 1);
    }
}
