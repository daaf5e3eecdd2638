/*
 * A raw LinkedHashMap. When accessOrder is true, iteration runs from the least to the most
 * recently accessed entry.
 */
package cache;

import java.util.LinkedHashMap;

public final class OrderedMap extends LinkedHashMap {
    public OrderedMap(int initialCapacity, float loadFactor, boolean accessOrder, int kind) {
        super(initialCapacity, loadFactor, accessOrder);
    }
}
