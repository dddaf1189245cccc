/*
 * Wraps a provided value together with its source key, its mutation policy and two flags, and
 * starts out marked resolved.
 */
package talnolor;

public final class ValueHolder<T> {
    public final LocalKey source;
    public final boolean nullable;
    public final MutationPolicy<T> type;
    public final boolean required;
    public final T value;
    public boolean resolved;

    public ValueHolder(LocalKey source, Object value, boolean nullable, MutationPolicy type, boolean required) {
        this.source = source;
        this.nullable = nullable;
        this.type = type;
        this.required = required;
        this.value = (T) value;
        this.resolved = true;
    }

    /**
     * With nullable set, null is returned even when a value is stored. Otherwise a null value is
     * reported through Logger3 and causes an AppRuntimeException2.
     */
    public final T getValue() {
        if (this.nullable) {
            return null;
        }
        T t = this.value;
        if (t != null) {
            return t;
        }
        Logger3.reportError("Unexpected form of a provided value");
        throw new AppRuntimeException2();
    }
}
