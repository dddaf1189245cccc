package talnolor;

public final class DefaultsFunction implements NoArgFunction {
    /**
     * Returns DefaultsProvider.createDefaults() on every invoke.
     */
    @Override
    public final Object invoke() {
        return DefaultsProvider.createDefaults();
    }
}
