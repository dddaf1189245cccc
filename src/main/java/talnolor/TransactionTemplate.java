/*
 * Runs one shared SQL statement per call: execute acquires it, lets the subclass bind the value in
 * perform, executes it, and then releases it.
 */
package talnolor;

@SerializerAnnotation
public abstract class TransactionTemplate<T> extends SharedStatementHolder {

    public TransactionTemplate(DatabaseHandle database) {
        super(database);
    }

    /**
     * Called between acquire and execution; it should only bind value, because execute runs the
     * statement right after it returns.
     */
    public abstract void perform(SqlStatement db, T value);

    public final void execute(T value) {
        SqlStatement db = acquire();
        try {
            perform(db, value);
            db.executeStatement();
        } finally {
            // Runs even when perform or the execution throws, so the statement is always handed
            // back.
            release(db);
        }
    }
}
