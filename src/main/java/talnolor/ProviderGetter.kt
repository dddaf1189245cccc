/*
 * Runs setup before building a provider from the factory's current configuration value. The cast
 * fails on any other value type.
 */
package talnolor

class ProviderGetter(val factory: ProviderFactory) : () -> Any? {
    override fun invoke(): Any? {
        ProviderSetup.ensureInitialized()
        return factory.create(factory.configuration.value as ProviderConfiguration)
    }
}
