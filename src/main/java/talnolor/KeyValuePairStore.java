package talnolor;

import de.talnolor.app.dataflow.objectcache.KeyValuePair;

import kotlin.coroutines.Continuation;

/**
 * Storage for key-value pairs. The calls suspend (the last parameter is the caller's continuation),
 * and each returns Object, so results are untyped at this level.
 */
public interface KeyValuePairStore {
    Object findByKey(String key, Continuation<? super Object> continuation);

    Object insert(KeyValuePair keyValuePair, Continuation<? super kotlin.Unit> continuation);

    Object deleteByKey(String key, Continuation<? super kotlin.Unit> continuation);
}
