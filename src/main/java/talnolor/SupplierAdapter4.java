package talnolor;

/**
 * No-argument function that returns the result of DefaultValues.create() on every invoke.
 */
public final class SupplierAdapter4 implements NoArgFunction {
    @Override
    public final Object invoke() {
        return DefaultValues.create();
    }
}
