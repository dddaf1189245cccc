package talnolor;

public final class DefaultProviderSupplier implements NoArgFunction {
    @Override
    public final Object invoke() {
        // Always returns the shared empty creation extras.
        return CreationExtrasDefaults.INSTANCE.EMPTY;
    }
}
