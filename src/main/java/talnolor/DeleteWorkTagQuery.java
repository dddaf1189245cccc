/*
 * Statement that deletes every worktag row whose work_spec_id equals the one bound parameter.
 */
package talnolor;

public final class DeleteWorkTagQuery extends SharedStatementHolder {
    @Override
    public final String getSql() {
        return "DELETE FROM worktag WHERE work_spec_id=?";
    }

    public DeleteWorkTagQuery(Database database) {
        super(database);
    }
}
