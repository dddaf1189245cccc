/*
 * On dispose, writes the saved values of one key's registry into the holder's savedEntries, but
 * only while that registry is still the one registered under the key.
 */
package talnolor;

import java.util.List;
import java.util.Map;

public final class MapDisposable implements Disposable2 {
    public final SavedStateHolder holder;
    public final Object key;
    public final KeyValueRegistry registry;

    public MapDisposable(SavedStateHolder holder, Object key, KeyValueRegistry registry) {
        this.holder = holder;
        this.key = key;
        this.registry = registry;
    }

    @Override
    public final void dispose() {
        SavedStateHolder holder = this.holder;
        KeyedMap<Object, KeyValueRegistry> registries = holder.registries;
        Object key = this.key;
        Object current = registries.get(key);
        KeyValueRegistry registry = this.registry;
        // The comparison is by identity. If a different registry has since been registered for the
        // key, this disposable does nothing.
        if (current == registry) {
            Map<String, List<Object>> e = registry.saveValues();
            Map<Object, Map<String, List<Object>>> savedEntries = holder.savedEntries;
            // An empty save removes any earlier entry for the key instead of storing an empty map.
            if (!e.isEmpty()) {
                savedEntries.put(key, e);
            } else {
                savedEntries.remove(key);
            }
        }
    }
}
