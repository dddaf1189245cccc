/*
 * Ktor timeout setup that sets only the socket timeout to sixty seconds.
 */
package talnolor

import io.ktor.client.plugins.HttpTimeoutConfig

class TimeoutConfigurator : Function1<HttpTimeoutConfig, Unit> {
    override fun invoke(config: HttpTimeoutConfig) {
        config.socketTimeoutMillis = 60000L
    }

}
