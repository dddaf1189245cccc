/*
 * Builds a new ConfigProvider on every get() call by fetching NetworkServices from the held
 * provider and passing in its networkApi.
 */
package talnolor

class ConfigProviderFactory(networkServices: ComponentProvider<NetworkServices>) : Provider2<ConfigProvider> {
    
    val componentProvider: ComponentProvider<NetworkServices> = networkServices
    
    override fun get(): ConfigProvider {
        val component: NetworkServices = componentProvider.get()
        return ConfigProvider(component.networkApi)
    }
}
