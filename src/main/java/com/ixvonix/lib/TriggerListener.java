package com.ixvonix.lib;

/**
 * Reacts to a TriggerEvent.
 */
public interface TriggerListener {
    void onTrigger(TriggerEvent event);
}
