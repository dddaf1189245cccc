/*
 * Prepared statement that sets next_schedule_time_override on the workspec row with the given id.
 * Bind the new value first and the id second.
 */
package talnolor;

public final class UpdateNextScheduleQuery extends SharedStatementHolder {

    public UpdateNextScheduleQuery(DatabaseConfiguration database) {
        super(database);
    }

    @Override
    public final String getSql() {
        return "UPDATE workspec SET next_schedule_time_override=? WHERE id=?";
    }
}
