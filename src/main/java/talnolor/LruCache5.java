/*
 * LinkedHashMap in access order, so iteration runs from least to most recently used.
 */
package talnolor;

import java.util.LinkedHashMap;

public final class LruCache5<K, V> {
    public final LinkedHashMap<K, V> cache = new LinkedHashMap<>(0, 0.75F, true);
}
