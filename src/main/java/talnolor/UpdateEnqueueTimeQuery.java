/*
 * SQL statement that sets last_enqueue_time on the workspec row with a given id, binding the time
 * first and the id second.
 */
package talnolor;

public final class UpdateEnqueueTimeQuery extends SharedStatementHolder {

    public UpdateEnqueueTimeQuery(DatabaseConfiguration database) {
        super(database);
    }

    @Override
    public final String getSql() {
        return "UPDATE workspec SET last_enqueue_time=? WHERE id=?";
    }

}
