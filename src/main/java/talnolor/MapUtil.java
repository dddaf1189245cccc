/*
 * Puts the column under the given name, replacing any earlier entry, then returns a new, empty
 * linked set.
 */
package talnolor;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class MapUtil {
    public static LinkedHashSet putAndCreateSet(LinkedHashMap linkedHashMap, String str, TableSchema.Column column) {
        linkedHashMap.put(str, column);
        return new LinkedHashSet<>();
    }
}
