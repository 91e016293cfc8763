/*
 * Dispatcher action that reports a player error, built from fixed codes, to the listener it
 * receives.
 */
package com.ixvonix.lib;

public final class PlayerErrorNotifier implements EventDispatcher.ErrorAction {
  public static final PlayerErrorNotifier INSTANCE = new PlayerErrorNotifier();

  @Override
  public final void invoke(Object object) {
    ((PlayerEvents.Listener) object).onPlayerError(ErrorFactory.create(new ErrorCode(1), 1003));
  }
}
