/*
 * Room database that stores the key-value pairs of the object cache. getInstance builds a single
 * database file named haf-objectcache-database on the first call and keeps it in a static holder
 * field, so later calls share it.
 */
package de.talnolor.app.dataflow.objectcache;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import talnolor.KeyValueDatabaseHolder;
import talnolor.KeyValuePairStore;

public abstract class KeyValueDatabase extends RoomDatabase {
    public abstract KeyValuePairStore getStorage();

    /**
     * The one database of the process, built on first use and kept in {@link KeyValueDatabaseHolder}.
     */
    public static KeyValueDatabase getInstance(Context context) {
        // Locking on the holder class makes the null check and the build one step, so two threads
        // calling at once cannot build two databases.
        synchronized (KeyValueDatabaseHolder.class) {
            if (KeyValueDatabaseHolder.database == null) {
                // Using the application context keeps the long-lived database from holding a
                // reference to an activity passed in.
                KeyValueDatabaseHolder.database = Room.databaseBuilder(
                        context.getApplicationContext(), KeyValueDatabase.class, "haf-objectcache-database").build();
            }
            return KeyValueDatabaseHolder.database;
        }
    }
}
