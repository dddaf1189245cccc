package talnolor;

import android.database.sqlite.SQLiteDatabase;

/**
 * Decides whether a database must be upgraded before use.
 */
public abstract class DatabaseCheck {

    /**
     * Check that never asks for an upgrade.
     */
    public static final class AlwaysFalseCheck extends DatabaseCheck {
        @Override
        public final boolean needsUpgrade(SQLiteDatabase database) {
            return false;
        }
    }

    public abstract boolean needsUpgrade(SQLiteDatabase database);
}
