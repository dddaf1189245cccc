package talnolor;

public final class DefaultValueSupplier3 implements NoArgFunction {
    @Override
    public final Object invoke() {
        // Every call returns the result of DefaultValues.create().
        return DefaultValues.create();
    }
}
