/*
 * Dispatches on kind: kind 0 syncs a CompoundButton's checked state from a nullable Boolean, and
 * any other kind configures an HTTP client from a service client's settings.
 */
package talnolor

import android.widget.CompoundButton

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeoutKt
import io.ktor.client.plugins.UserAgentKt

class ViewBindingLambda(
    private val kind: Int,
    private val target: Any,
) : Function1<Any?, Any?> {
    override fun invoke(v: Any?): Any? =
        when (kind) {
            0 -> {
                // A null value leaves the button unchanged; otherwise the state is written only
                // when it differs.
                val isChecked = v as Boolean?
                if (isChecked != null) {
                    val button = target as CompoundButton
                    if (button.isChecked != isChecked) {
                        button.setChecked(isChecked)
                    }
                }
                Unit
            }
            else -> {
                val config = v as HttpClientConfig<*>
                config.g = true

                config.a(HttpTimeoutKt.b, ValidationFunction(0))

                val client = target as HciServiceClient
                // The user agent and the request observer are each installed only when set in the
                // client's configuration.
                client.configuration.userAgent?.let { userAgent ->
                    config.a(UserAgentKt.b, UserAgentConfig(0, userAgent))
                }
                client.configuration.requestObserver?.let {
                    RequestObserverPlugin.install(config, it)
                }
                Unit
            }
        }
}
