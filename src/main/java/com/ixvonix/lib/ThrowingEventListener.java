/*
 * Event handler that always throws NullPointerException: for a null event first, otherwise from
 * requireNonNull(null).
 */
package com.ixvonix.lib;

import java.util.Objects;

public final class ThrowingEventListener implements BusEventHandler {
  public static final ThrowingEventListener INSTANCE = new ThrowingEventListener();

  @Override
  public final void handle(BusEvent event) {
    Objects.requireNonNull(event);
    Objects.requireNonNull(null);
    throw null;
  }
}
