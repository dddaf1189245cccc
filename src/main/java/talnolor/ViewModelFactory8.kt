/*
 * Builds a RegistryHolder from the registry, an empty map and the settings, but only after the
 * registry checks ensure initialization.
 */
package talnolor

class ViewModelFactory8(val factory: KeyValueRegistry, val settings: SettingsProvider) : NoArgFunction<Any?>
{
    override fun invoke(): RegistryHolder {
        RegistryChecks.ensureInitialized()
        return RegistryHolder(factory, emptyMap(), settings)
    }
}
