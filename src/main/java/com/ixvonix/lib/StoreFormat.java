package com.ixvonix.lib;

/**
 * A format in which the event store keeps payloads, by name (for example "proto").
 */
public final class StoreFormat {
    public final String name;

    public StoreFormat(String name) {
        this.name = name;
    }
}
