/*
 * Provider that builds a new ClockModel on each get, from the clock its source provider returns.
 */
package talnolor;

public final class ModelProvider implements Provider4 {
    public final ValueProvider<Clock> sourceProvider;

    public ModelProvider(ValueProvider<Clock> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public final Object get() {
        return new ClockModel(this.sourceProvider.get());
    }
}
