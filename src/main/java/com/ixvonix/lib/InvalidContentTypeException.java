/*
 * Network request failure naming the rejected content type, with fixed codes 2003 and 1.
 */
package com.ixvonix.lib;

public final class InvalidContentTypeException extends NetworkRequestException {
    public InvalidContentTypeException(String contentType, NetworkRequest request) {
        super("Invalid content type: " + contentType, request, 2003, 1);
    }
}
