/*
 * Unchecked exception that carries a message along with its cause.
 */
package com.ixvonix.lib;

public class WrappedException extends RuntimeException {
  public WrappedException(String message, Throwable cause) {
    super(message, cause);
  }
}
