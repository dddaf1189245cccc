/*
 * Provider that builds a new ScopedSource on each get. It pairs new CoDispatchers with the
 * component provider's result, cast to RemoteSource.
 */
package talnolor;

public final class ScopedFactoryProvider implements Provider4 {
    public final ComponentProvider2 componentSupplier;

    public ScopedFactoryProvider(ComponentProvider2 componentSupplier) {
        this.componentSupplier = componentSupplier;
    }

    @Override
    public Object get() {
        return new ScopedSource(new CoDispatchers(), (RemoteSource) this.componentSupplier.get());
    }
}
