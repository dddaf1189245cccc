/*
 * Bundles an owner object with register and process callbacks; the interceptor passed to the
 * constructor is not stored.
 */
package talnolor;

public final class SelectClause<Q> {
    public final Object owner;
    public final TriFunction<Object, SelectTarget<?>, Object, UnitValue> register;
    public final TriFunction<Object, Object, Object, Object> process;

    public SelectClause(Object obj, TriFunction register, TriFunction process, EmptyInterceptor emptyInterceptor) {
        this.owner = obj;
        this.register = register;
        this.process = process;
    }
}
