/*
 * Unchecked exception carrying only a message, needing no throws declaration.
 */
package com.ixvonix.lib;

public class LibraryException extends RuntimeException {
   public LibraryException(String message) {
      super(message);
   }
}
