/*
 * Builds one OkHttp-backed Ktor HttpClient at construction, configured by HttpClientConfigurer
 * from this instance and the network configuration, and returns that same client from every
 * getHttpClient call.
 */
package talnolor

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import java.time.format.DateTimeFormatter

class ApiClient(
    val configuration: NetworkConfiguration,
    val instantProvider: InstantProvider,
    val languageProvider: ContextHolder4,
    val authProvider: ShopAuthHeaders,
    val json: JsonParser2,
) : HttpClientProvider {
    val dateFormatter: DateTimeFormatter = DateTimeFormatter.RFC_1123_DATE_TIME

    lateinit var client: HttpClient

    init {
        // Runs after the constructor properties and dateFormatter are set, so the configurer can
        // read them from this instance.
        client = createHttpClient()
    }

    override fun getHttpClient(): HttpClient {
        return client
    }

    private fun createHttpClient(): HttpClient {
        return HttpClient(OkHttp, HttpClientConfigurer(this, configuration))
    }
}
