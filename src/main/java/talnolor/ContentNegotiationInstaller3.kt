/*
 * Provides a client configuration step that installs content negotiation with JSON serialization,
 * for use wherever an HttpClientConfig block is expected.
 */
package talnolor

import kotlin.Unit
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json

/**
 * Installs the [ContentNegotiation] plugin in the [HttpClientConfig].
 */
class ContentNegotiationInstaller3 : Function1<HttpClientConfig<*>, Unit> {
    override fun invoke(config: HttpClientConfig<*>) {
        config.install(ContentNegotiation) { json() }
    }
}
