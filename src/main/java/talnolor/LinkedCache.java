/*
 * Wraps one LinkedHashMap, created empty per instance, that keeps entries in insertion order.
 */
package talnolor;

import java.util.LinkedHashMap;

public final class LinkedCache<T> {
    public final LinkedHashMap entries = new LinkedHashMap<>();
}
