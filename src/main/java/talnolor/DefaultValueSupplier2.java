/*
 * A callback whose invoke returns the result of DefaultValues.create on every call.
 */
package talnolor;

public final class DefaultValueSupplier2 implements r36 {
    @Override
    public final Object invoke() {
        return DefaultValues.create();
    }
}
