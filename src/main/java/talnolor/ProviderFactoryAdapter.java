/*
 * On each get, asks the session provider for a ProfileRegistry and wraps it in a new
 * ProfileRegistryWrapper; the cast throws if the provider returns another type.
 */
package talnolor;

public final class ProviderFactoryAdapter implements InstanceFactory {

    public final SessionProvider provider;

    public ProviderFactoryAdapter(SessionProvider sessionProvider) {
        this.provider = sessionProvider;
    }

    @Override
    public final Object get() {
        ProfileRegistry component = (ProfileRegistry) this.provider.get();
        return new ProfileRegistryWrapper(component);
    }
}
