/*
 * SQL that increments the generation column of the workspec row matching the single bound id.
 */
package talnolor;

public final class IncrementGenerationStatement extends SharedStatementHolder {

    public IncrementGenerationStatement(DatabaseConfiguration db) {
        super(db);
    }

    @Override
    public String getSql() {
        return "UPDATE workspec SET generation=generation+1 WHERE id=?";
    }
}
