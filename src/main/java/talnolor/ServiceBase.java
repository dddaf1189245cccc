/*
 * Abstract generic base that only passes its DatabaseHandle to SharedStatementHolder.
 */
package talnolor;

@SerializerAnnotation
public abstract class ServiceBase<T> extends SharedStatementHolder {
    public ServiceBase(DatabaseHandle database) {
        super(database);
    }
}
