package com.ixvonix.lib;

/**
 * Something in the game that calls for haptic feedback (a wrong tap).
 */
public final class TriggerEvent {
    public TriggerEvent() {
    }
}
