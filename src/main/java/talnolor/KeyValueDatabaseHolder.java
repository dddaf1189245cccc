/*
 * Holds one mutable static KeyValueDatabase reference shared by all users.
 */
package talnolor;

import de.talnolor.app.dataflow.objectcache.KeyValueDatabase;

public final class KeyValueDatabaseHolder {
    public static KeyValueDatabase database;
}
