package talnolor;

import android.database.sqlite.SQLiteDatabase;

/**
 * Decides from the smart review database whether the user is asked for a review.
 */
public abstract class DatabaseCheck {

    /**
     * Check that never asks for a review.
     */
    public static final class AlwaysFalseCheck extends DatabaseCheck {
        @Override
        public final boolean shouldAskForReview(SQLiteDatabase database) {
            return false;
        }
    }

    public abstract boolean shouldAskForReview(SQLiteDatabase database);
}
