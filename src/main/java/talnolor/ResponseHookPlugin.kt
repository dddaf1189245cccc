/*
 * Plugin setup block that registers a response hook, built from the auto logout configuration, on
 * the client plugin being built.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package talnolor

import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.api.ResponseHook

class ResponseHookPlugin(@JvmField val config: AutoLogoutPlugin) : (ClientPluginBuilder<*>) -> kotlin.Unit {
    override fun invoke(builder: ClientPluginBuilder<*>) {
        val hook = ResponseAuthPlugin(config, null)
        builder.on(ResponseHook, hook)
    }
}
