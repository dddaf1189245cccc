/*
 * Installs one Ktor client plugin into an HttpClient by preparing an instance from its stored
 * configuration block, installing it, then recording it under the plugin key.
 */
package talnolor

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.plugins.PLUGIN_INSTALLED_LIST

internal class PluginInstaller(val plugin: HttpClientPlugin<Any, Any>) : Function1<HttpClient, Unit> {

    override fun invoke(scope: HttpClient) {
        val installedPlugins = scope.attributes.computeIfAbsent(PLUGIN_INSTALLED_LIST, AttributesFactory())
        // The !! throws when no configuration was registered for this plugin's key.
        val currentValue: Any = scope.config.pluginConfigurations[this.plugin.key]!!
        @Suppress("UNCHECKED_CAST")
        val pluginInstance = this.plugin.prepare(currentValue as Function1<Any, Unit>)
        this.plugin.install(pluginInstance, scope)
        installedPlugins.put(this.plugin.key, pluginInstance)
    }
}
