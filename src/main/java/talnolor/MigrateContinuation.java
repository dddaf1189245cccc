/*
 * Continuation for the migration's migrate call: it stores the incoming result, sets the top bit
 * of label, and hands itself back to migrate. It returns whatever that call returns, the
 * suspension marker included.
 */
package talnolor;

import android.database.Cursor;

@DebugMetadata(
        c = "de.rendavia.mticket.database.migration.SQLiteToTicketMetaMigration",
        f = "SQLiteToTicketMetaMigration.kt",
        l = {54},
        m = "migrate"
)
public final class MigrateContinuation extends ContinuationImpl {
    public Cursor cursor;
    public Object result;
    public int label;
    public final SQLiteToTicketMetaMigration migration;

    public MigrateContinuation(SQLiteToTicketMetaMigration migration, ContinuationImpl continuation) {
        super(continuation);
        this.migration = migration;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.migration.migrate(this);
    }
}
