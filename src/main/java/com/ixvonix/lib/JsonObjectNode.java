package com.ixvonix.lib;

/**
 * A JSON object; members holds its name/value pairs.
 */
public final class JsonObjectNode extends JsonNode {
    public final JsonTree members = new JsonTree();

    /** The primitive member named key, or null when there is none. */
    public final JsonPrimitiveNode getPrimitive(String key) {
        JsonTree.Node node = members.find(key);
        return node == null ? null : (JsonPrimitiveNode) node.value;
    }
}
