/*
 * Provider that fetches a ProvidedSource from the wrapped provider on each get and returns it
 * inside a new WrappedSource.
 */
package talnolor;

public final class WrappingProvider implements Provider4 {
    public final SourceProvider provider;

    public WrappingProvider(SourceProvider sourceProvider) {
        this.provider = sourceProvider;
    }

    @Override
    public final Object get() {
        ProvidedSource source = (ProvidedSource) this.provider.get();
        return new WrappedSource(source);
    }
}
