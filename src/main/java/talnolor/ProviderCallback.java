package talnolor;

/**
 * Callback that yields the default providers each time it is invoked.
 */
public final class ProviderCallback implements NoArgFunction {
    @Override
    public final Object invoke() {
        return DefaultProviders.createDefault();
    }
}
