package com.ixvonix.lib;

/**
 * A JSON number, string, boolean or null; value holds it as read (a Number for numbers).
 */
public final class JsonPrimitiveNode extends JsonNode {
    public final Object value;

    public JsonPrimitiveNode(Object value) {
        this.value = value;
    }

    public final Number asNumber() {
        return value instanceof Number ? (Number) value : Double.valueOf(asString());
    }

    public final String asString() {
        return String.valueOf(value);
    }

    public final int asInt() {
        return asNumber().intValue();
    }
}
