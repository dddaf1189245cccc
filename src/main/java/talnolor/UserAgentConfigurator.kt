/*
 * Picks its behaviour by kind. Kind 0 sets the Ktor user agent from the Android context. Kind 1
 * saves the chosen theme's name under the "theme" preference key. Any other kind returns the
 * message of the stop that the order state holder selects for an order.
 */
package talnolor

import android.content.Context
import de.talnolor.utils.UserAgentUtils
import io.ktor.client.plugins.UserAgentConfig

class UserAgentConfigurator(val kind: Int, val context: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val config = p1 as UserAgentConfig
                val userAgent = UserAgentUtils.getUserAgent(context as Context)
                config.agent = userAgent
                return Unit
            }
            1 -> {
                val theme = p1 as ThemeState.Theme
                (context as ThemeState).preferences.putString("theme", theme.name)
                return Unit
            }
            else -> {
                val order = p1 as Order2?
                val s: String? = if (order != null) {
                    val stop = (context as OrderStateHolder).findSelectedStop(order)
                    stop?.message
                } else {
                    null
                }
                // A null order, no selected stop or a null message all give an empty string, so
                // callers never receive null.
                return s ?: ""
            }
        }
    }
}
