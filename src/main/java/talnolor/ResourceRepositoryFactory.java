/*
 * Provider that builds a new ResourceRepository on each get call, using the context in the holder.
 * It then sets the repository's loader from the wrapped provider and gives it a fresh
 * CoDispatchers instance.
 */
package talnolor;

import android.content.Context;

public final class ResourceRepositoryFactory implements Provider4 {
    public final EnvHolder contextHolder;
    public final ProviderWrapper loaderProvider;

    public ResourceRepositoryFactory(EnvHolder contextHolder, ProviderWrapper loaderProvider) {
        this.contextHolder = contextHolder;
        this.loaderProvider = loaderProvider;
    }

    @Override
    public final Object get() {
        // The cast throws if the holder's value is not a Context.
        Context context = (Context) this.contextHolder.value;
        ResourceRepository repository = new ResourceRepository(context);
        repository.loader = (ResourceLoader) this.loaderProvider.get();
        repository.dispatchers = new CoDispatchers();
        return repository;
    }
}
