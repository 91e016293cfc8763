package com.ixvonix.lib;

/**
 * A value passed through {@link Converter}.
 */
public class ConverterResponse {
}
