package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A JSON array; iterating it yields its elements in order.
 */
public final class JsonArrayNode extends JsonNode implements Iterable<JsonNode> {
    public final List<JsonNode> elements = new ArrayList<>();

    @Override
    public Iterator<JsonNode> iterator() {
        return elements.iterator();
    }
}
