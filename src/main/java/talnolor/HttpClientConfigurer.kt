/*
 * Configures a Ktor OkHttp client with resource routing, content negotiation, engine settings,
 * response validation, default request values and auth plugins, all built from the ApiClient and
 * NetworkConfiguration.
 */
package talnolor

import kotlin.Unit

import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpCallValidator
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.resources.Resources

private class HttpClientConfigurer(val networkConfig: ApiClient, val requestConfig: NetworkConfiguration) : (HttpClientConfig<OkHttpConfig>) -> Unit {
    override fun invoke(httpClientConfig: HttpClientConfig<OkHttpConfig>): Unit = httpClientConfig.run {
        install(Resources)

        install(ContentNegotiation, ContentNegotiationConfigurer(networkConfig))

        engine(EngineConfigurer())
        // With expectSuccess on, Ktor treats non-2xx responses as failures and throws.
        expectSuccess = true

        install(HttpCallValidator, ResponseValidatorConfigurer())
        install(DefaultRequest, DefaultRequestConfigurer(requestConfig, networkConfig))

        install(AuthPlugin(networkConfig.authManager).plugin)
        install(AutoLogoutPlugin(networkConfig.authManager).plugin)
        // The HCI version plugin is added only while the configuration is at or before its cutoff.
        if (requestConfig.isAtOrBeforeCutoff) {
            install(HciVersionPlugin(requestConfig.hciVersion).plugin)
        }
    }
}
