/*
 * Provider that returns the same value on every get; of checks for null first, but the constructor
 * does not.
 */
package talnolor;

public final class ConstantSupplier2<T> implements Provider4<T>, Provider5<T> {
    public final T value;

    public ConstantSupplier2(T t) {
        this.value = t;
    }

    public static ConstantSupplier2 of(Object obj) {
        RoomFlowsKt.requireNonNull(obj, "instance cannot be null");
        return new ConstantSupplier2<>(obj);
    }

    @Override
    public final T get() {
        return this.value;
    }
}
