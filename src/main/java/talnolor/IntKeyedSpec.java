/*
 * A value spec identified only by its size. Two specs with equal sizes are equal, and the hash is
 * the size. transform ignores the converter and returns a FixedThreshold of that size; the
 * no-argument form uses 0.
 */
package talnolor;

public final class IntKeyedSpec<T> implements ValueSource<T> {
    public final int size;
    public IntKeyedSpec(int value) {
        super();
        this.size = value;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof IntKeyedSpec && ((IntKeyedSpec) obj).size == this.size;
    }

    @Override
    public final int hashCode() {
        return this.size;
    }

    @Override
    public final <V extends VectorValue> DurationProvider<V> transform(BidirectionalConverter<T, V> convertorValue) {
        return new FixedThreshold<>(this.size);
    }

    public IntKeyedSpec() {
        this(0);
    }
}
