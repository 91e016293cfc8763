package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.List;

/**
 * The members of a JSON object, in document order, found by name.
 */
public final class JsonTree {
    public final List<Node> nodes = new ArrayList<>();

    /** The member named key, or null when the object has none. */
    public final Node find(String key) {
        for (Node node : nodes) {
            if (node.key.equals(key)) {
                return node;
            }
        }
        return null;
    }

    public static final class Node {
        public final String key;
        public final JsonNode value;

        public Node(String key, JsonNode value) {
            this.key = key;
            this.value = value;
        }
    }
}
