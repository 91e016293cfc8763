/*
 * Exception that carries only a message, passed unchanged to BaseException.
 */
package com.ixvonix.lib;

public final class MessageException extends BaseException{
    public static final long serialVersionUID = 1L;
    public MessageException(String message) {
        super(message);
    }
}
