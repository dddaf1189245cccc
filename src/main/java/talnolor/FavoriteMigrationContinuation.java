/*
 * Resume state for SQLiteToFavoriteMigration.migrate: it keeps the open cursor, the pending result
 * and the label across suspension.
 */
package talnolor;

import android.database.Cursor;

@CoroutineDebugInfo(m = "migrate", c = "de.rendavia.mticket.database.migration.SQLiteToFavoriteMigration", l = {36}, f = "SQLiteToFavoriteMigration.kt")
public final class FavoriteMigrationContinuation extends ContinuationImpl {
    public Cursor cursor;
    public Object result;
    public int label;
    public final SQLiteToFavoriteMigration migration;

    public FavoriteMigrationContinuation(SQLiteToFavoriteMigration migration, ContinuationImpl continuationImpl) {
        this.migration = migration;
        super(continuationImpl);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // On resumption the result is stored, label's sign bit is set and migrate is re-entered
        // with this continuation, so it continues from where it stopped.
        this.label |= Integer.MIN_VALUE;
        return this.migration.migrate(this);
    }
}
