/*
 * Shared statement that deletes the SystemIdInfo rows for one work_spec_id, which callers bind to
 * the single placeholder.
 */
package talnolor;

public final class SystemIdInfoDelete extends SharedStatementHolder {
    @Override
    public final String createQuery() {
        return "DELETE FROM SystemIdInfo where work_spec_id=?";
    }

    public SystemIdInfoDelete(DatabaseConfiguration databaseConfiguration) {
        super(databaseConfiguration);
    }
}
