package talnolor

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlin.Unit

/**
 * The setup of the [SpfService]'s HTTP client: non-success answers throw, bodies are JSON (fields
 * the app doesn't know are skipped), and the config's user agent and request observer are
 * installed when set.
 */
internal class SpfClientSetup(private val service: SpfService) : (HttpClientConfig<*>) -> Unit {
    override fun invoke(config: HttpClientConfig<*>) {
        config.expectSuccess = true
        config.install(HttpTimeout)
        config.install(ContentNegotiation) {
            json(Json { ignoreUnknownKeys = true })
        }
        service.config.userAgent?.let { userAgent -> config.install(UserAgent) { agent = userAgent } }
        service.config.requestObserver?.let { config.install(it) }
    }
}
