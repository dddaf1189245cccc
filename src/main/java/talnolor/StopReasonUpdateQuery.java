/*
 * Reusable statement that sets stop_reason on the workspec row with the given id.
 */
package talnolor;

public final class StopReasonUpdateQuery extends SharedStatementHolder {

    @Override
    public final String getSql() {
        return "UPDATE workspec SET stop_reason=? WHERE id=?";
    }

    public StopReasonUpdateQuery(DatabaseConfiguration db) {
        super(db);
    }
}
