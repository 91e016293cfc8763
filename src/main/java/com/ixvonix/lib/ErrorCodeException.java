/*
 * An IOException that carries an integer error code with the usual message and cause; each
 * constructor passes its message and cause to IOException and stores the code in a final field.
 */
package com.ixvonix.lib;

import java.io.IOException;

/**
 * 带Code的异常
 */
public class ErrorCodeException extends IOException {
    public final int errorCode;

    public ErrorCodeException(int errorCode) {
        this.errorCode = errorCode;
    }

    public ErrorCodeException(Throwable cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }

    public ErrorCodeException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public ErrorCodeException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
