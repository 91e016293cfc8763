/*
 * Contract for building a response from a request and wrapping a result.
 */
package com.ixvonix.lib;

public interface Converter {

    ConverterResponse createResponse(ConverterRequest request);

    ConverterResult wrapResult(ConverterResult result);
}
