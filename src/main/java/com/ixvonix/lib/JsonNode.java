package com.ixvonix.lib;

/**
 * A parsed JSON value: an object, an array, or a primitive (number, string, boolean, null).
 */
public abstract class JsonNode {
    public final JsonObjectNode asObject() {
        return (JsonObjectNode) this;
    }
}
