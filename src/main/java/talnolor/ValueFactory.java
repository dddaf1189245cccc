/*
 * Each invoke builds a new SqlStatement from the stored name and code and the driver's connection
 * value, which is read at call time and cast to SqlDatabase.
 */
package talnolor;

public final class ValueFactory implements NoArgFunction {
    public final int code;
    public final String name;
    public final SqlDriver store;

    public ValueFactory(String str, SqlDriver sqlDriver, int i) {
        this.name = str;
        this.store = sqlDriver;
        this.code = i;
    }

    @Override // talnolor.NoArgFunction
    public final Object invoke() {
        return new SqlStatement(this.name, (SqlDatabase) this.store.connection.getValue(), this.code);
    }
}
