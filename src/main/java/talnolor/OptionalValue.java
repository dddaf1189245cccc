/*
 * Wrapper that marks a stored value as present. The one-argument constructor always sets hasValue
 * to true.
 */
package talnolor;

public final class OptionalValue<T> {

    public final StoredValue value;
    public final boolean hasValue;

    public OptionalValue(StoredValue value) {
        this.value = value;
        this.hasValue = true;
    }

    public OptionalValue() {
        throw null;
    }
}
