/*
 * Opens, recreates and deletes the RKStorage SQLite database that holds one catalystLocalStorage
 * key-value table. Callers go through getDatabase, which opens lazily; a failed open wipes the
 * file and retries once. Every public operation is synchronized on the instance, so open, close
 * and delete do not interleave.
 */
package talnolor;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLiteOpenHelper for the "RKStorage" key-value database.
 */
public final class KeyValueStorageHelper extends SQLiteOpenHelper {
    /**
     * The constructor does not set this field, so it must be assigned before deleteStorage runs,
     * which happens on a second open attempt or on a schema upgrade.
     */
    public Context context;
    private static final String CREATE_TABLE = "CREATE TABLE catalystLocalStorage (key TEXT PRIMARY KEY, value TEXT NOT NULL)";
    private static final String DATABASE_NAME = "RKStorage";
    public static KeyValueStorageHelper instance;
    public SQLiteDatabase database;
    /**
     * Applied with setMaximumSize after every successful open.
     */
    public long maxSize;

    public KeyValueStorageHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public synchronized void closeDatabase() {
        if (database != null && database.isOpen()) {
            database.close();
            database = null;
        }
    }

    public synchronized boolean deleteStorage() {
        closeDatabase();
        return context.deleteDatabase(DATABASE_NAME);
    }

    public synchronized SQLiteDatabase getDatabase() {
        openDatabase();
        return database;
    }

    public synchronized void openDatabase() {
        if (database != null && database.isOpen()) {
            return;
        }

        // Example: if the first getWritableDatabase throws, the loop sleeps 30 ms, deletes the
        // database and tries again; if that also throws, the second exception is rethrown.
        final int maxAttempts = 2;
        final int sleepInterval = 30;
        SQLiteException savedSQLiteException = null;

        // On failure the storage is deleted before the next attempt.
        for (int i = 0; i < maxAttempts; i++) {
            try {
                if (i > 0) {
                    deleteStorage();
                }
                database = getWritableDatabase();
                // A successful open clears the saved exception and breaks out before the sleep.
                savedSQLiteException = null;
                break;
            } catch (SQLiteException sqle) {
                savedSQLiteException = sqle;
            }

            try {
                Thread.sleep(sleepInterval);
            } catch (InterruptedException ie) {
                // Restores the interrupt flag so callers can still see it; the retry goes on
                // without the full pause.
                Thread.currentThread().interrupt();
            }
        }

        if (database == null) {
            throw savedSQLiteException;
        }

        database.setMaximumSize(maxSize);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion == newVersion) {
            return;
        }
        // If the stored schema version doesn't match, delete and re-create the database.
        deleteStorage();
        onCreate(db);
    }
}
