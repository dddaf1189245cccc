/*
 * Contract for a registry that matches objects, finds values by key, exposes per-key listener
 * lists, and registers callbacks with a handle to unregister them.
 */
package talnolor;

import java.util.List;
import java.util.Map;

public interface KeyValueRegistry {
    boolean matches(Object obj);

    Object findValue(String key);

    Map<String, List<Object>> getListeners();

    Registration register(String key, NoArgFunction<? extends Object> callback);

    public interface Registration {
        void unregister();
    }
}
