package talnolor

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders

/**
 * How image downloads use the HTTP cache.
 */
object ImageCache {
    /**
     * The order is that of the "caching" attribute of OnlineImageView, which gives the index.
     */
    enum class CacheBehaviour {
        /** Every download goes to the network; nothing is cached. */
        DISABLED,

        /** Responses are cached, but each download asks the server whether its copy is still valid. */
        MUST_REVALIDATE,

        /** Cached responses are used while they are fresh. */
        ENABLED;

        /** Sets up [config] of the download's HTTP client for this behaviour. */
        fun applyTo(config: HttpClientConfig<*>) {
            if (this == DISABLED) return
            config.install(HttpCache)
            if (this == MUST_REVALIDATE) {
                config.defaultRequest { header(HttpHeaders.CacheControl, "no-cache") }
            }
        }
    }
}
