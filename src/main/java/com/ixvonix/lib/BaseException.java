package com.ixvonix.lib;

/**
 * Base of the exceptions that carry only a message.
 */
public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }
}
