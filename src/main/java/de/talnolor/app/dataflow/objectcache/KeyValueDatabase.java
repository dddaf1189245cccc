package de.talnolor.app.dataflow.objectcache;

import talnolor.BaseDatabase;
import talnolor.KeyValuePairStore;

/**
 * Database whose contents are reached only through the key-value store returned by getStorage.
 */
public abstract class KeyValueDatabase extends BaseDatabase {
    public abstract KeyValuePairStore getStorage();
}
