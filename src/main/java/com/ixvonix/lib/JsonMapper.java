package com.ixvonix.lib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.Iterator;

/**
 * Reads JSON text into JsonNode trees (through the platform's org.json parser).
 */
public final class JsonMapper {
    public JsonMapper() {
    }

    /**
     * Parses json as the node type asked for; returns null when the text is not JSON or is
     * another kind of value.
     */
    public final <T extends JsonNode> T fromJson(String json, Class<T> type) {
        try {
            JsonNode node = toNode(new JSONTokener(json).nextValue());
            return type.isInstance(node) ? type.cast(node) : null;
        } catch (JSONException e) {
            return null;
        }
    }

    private static JsonNode toNode(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            JsonObjectNode node = new JsonObjectNode();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                node.members.nodes.add(new JsonTree.Node(key, toNode(object.get(key))));
            }
            return node;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            JsonArrayNode node = new JsonArrayNode();
            for (int i = 0; i < array.length(); i++) {
                node.elements.add(toNode(array.get(i)));
            }
            return node;
        }
        return new JsonPrimitiveNode(value == JSONObject.NULL ? null : value);
    }
}
