/*
 * Child threads start with their own HashMap copy of the parent's map, so later changes don't
 * cross threads; null stays null.
 */
package talnolor;

import java.util.HashMap;
import java.util.Map;

public final class InheritableMapThreadLocal extends InheritableThreadLocal<Map<String, String>> {
    @Override
    public final Map<String, String> childValue(Map<String, String> map) {
        if (map == null) {
            return null;
        }
        return new HashMap(map);
    }
}
