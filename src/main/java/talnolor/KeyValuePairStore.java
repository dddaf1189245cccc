package talnolor;

import de.talnolor.app.dataflow.objectcache.KeyValuePair;

/**
 * Storage for key-value pairs.
 */
public interface KeyValuePairStore {
    /**
     * Each call takes its own continuation type and returns Object, so results are untyped at this
     * level.
     */
    Object read(String key, PersistentObjectGetContinuation continuation);

    Object write(KeyValuePair item, PutAsyncContinuation continuation);

    Object delete(String key, PersistentObjectClearCoroutine continuation);
}
