package talnolor;

import android.database.sqlite.SQLiteDatabase;

/**
 * Keeps the events that lead to a review prompt in the smart review database.
 */
public abstract class ReviewStore {

    /**
     * Store for a disabled smart review: keeps nothing and stores no event.
     */
    public static final class NoOpStore extends ReviewStore {
        @Override
        public final void clearTriggerEvents(SQLiteDatabase database) {
        }

        @Override
        public final boolean shouldStoreEvent2(SQLiteDatabase database) {
            return false;
        }
    }

    public abstract void clearTriggerEvents(SQLiteDatabase database);

    public abstract boolean shouldStoreEvent2(SQLiteDatabase database);
}
