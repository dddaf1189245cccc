/*
 * For variant 0, reads basic auth settings from MainConfig.e and registers an onRequest hook only
 * when BASE_AUTH_URL is non-empty, passing the host and a Base64 string of user and password
 * joined by a colon. Other variants cast the argument to String, so a non-string argument throws.
 */
package talnolor

import android.util.Base64
import de.talnolor.app.MainConfig
import de.talnolor.utils.ConfigVariation
import io.ktor.client.plugins.api.ClientPluginBuilder

// variant 0 installs the basic auth request hook, any other variant checks a string for content
class BasicAuthPlugin(private val variant: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                val builder = p1 as ClientPluginBuilder<*>
                val config = MainConfig.e
                var host = config.getString("BASE_AUTH_URL")
                // An empty host is treated like a missing one, so no hook is installed.
                if (host == null || host.length == 0) {
                    host = null
                }
                if (host != null) {
                    val user = ConfigVariation.output(config.getString("BASE_AUTH_USER"))
                    val credentials = "$user:" + ConfigVariation.output(config.getString("BASE_AUTH_PW"))
                    val bytes = credentials.toByteArray(ba1.b)
                    val encoded = Base64.encodeToString(bytes, 2)
                    builder.onRequest(BasicAuthConfig(host, encoded, null))
                }
                return Unit
            }
            else -> {
                val value = p1 as String
                // Returns a Boolean here but Unit in variant 0.
                return value.length > 0
            }
        }
    }
}
