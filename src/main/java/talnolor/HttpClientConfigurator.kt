/*
 * Picks its behaviour by kind. Kind 0 installs the HttpTimeout plugin on a Ktor client config and
 * returns Unit. Any other kind returns the bookee type from tier booking properties, or null when
 * the properties or the bookee are null.
 */
package talnolor

import kotlin.Unit

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout

class HttpClientConfigurator(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val config = p1 as HttpClientConfig<*>
                config.install(HttpTimeout)
                return Unit
            }
            else -> {
                val properties = p1 as TierBookingStateProperties?
                if (properties != null) {
                    val bookee = properties.bookee
                    if (bookee != null) {
                        return bookee.bookeeType
                    }
                }
                return null
            }
        }
    }
}
