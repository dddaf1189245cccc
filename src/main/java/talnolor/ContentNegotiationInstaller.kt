/*
 * Configures a Ktor ContentNegotiationConfig by building a Json instance from JsonBuilderConfig(0)
 * and registering it.
 */
package talnolor

import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig

class ContentNegotiationInstaller() : UnaryFunction {
	override operator fun invoke(p1: Any?): Any? {
		val config = p1 as ContentNegotiationConfig
		val json = buildJson(JsonBuilderConfig(0))
		registerJson(config, json)
		return Unit
	}
}
