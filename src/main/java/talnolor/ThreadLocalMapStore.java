/*
 * Per-thread string map store that copies on both set and get, so callers never share the stored
 * map; child threads inherit their own copy.
 */
package talnolor;

import java.util.HashMap;
import java.util.Map;

public final class ThreadLocalMapStore implements MapStorage {
    public final InheritableMapThreadLocal store;

    public ThreadLocalMapStore() {
        new ThreadLocal<>();
        store = new InheritableMapThreadLocal();
    }

    @Override
    public Map<String, String> getEntries() {
        Map<String, String> map = this.store.get();
        if (map != null) {
            return new HashMap(map);
        }
        return null;
    }

    @Override
    public void setEntries(Map<String, String> map) {
        this.store.set(map != null ? new HashMap<String, String>(map) : null);
    }

    @Override
    public void clear() {
        Map<String, String> map = this.store.get();
        // Nothing happens when this thread has no map.
        if (map != null) {
            map.clear();
            this.store.remove();
        }
    }
}
