/*
 * Builds the HciConfiguration for HCI requests. The base URL comes from a preference override or a
 * blocking resolver, falling back to the HCI_URL config. It is taken apart into a UrlFactory and
 * rebuilt into the request URL. That URL is combined with client settings from MainConfig and
 * AppPrefs, and required settings come from getRequiredConfig.
 */
package talnolor

import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.net.UrlFactory
import de.talnolor.utils.AppUtils
import de.talnolor.utils.UrlUtils
import de.talnolor.utils.UserAgentUtils
import de.talnolor.utils.logger.DefaultRequestObserver
import kotlinx.coroutines.runBlocking

object HciRequestFactory {
    class ContextHolder(val context: Context)

    fun createRequestConfig(context: Context): HciConfiguration {
        val baseUrlResult = if (AppPrefs.getBoolean("hci_url_override_enable")) {
            // use the url overridden in the preferences
            AppPrefs.getString("hci_url_override_url")
        } else {
            // otherwise resolve the base url, waiting for the result
            runBlocking { ForcedBaseUrlCoroutine(context).invokeSuspend() }
        }

        /**
         * A null from either branch falls back to HCI_URL, which throws if not configured; a
         * missing scheme becomes https.
         */
        val baseUri = Uri.parse(baseUrlResult ?: getRequiredConfig("HCI_URL"))
        val urlFactory = UrlFactory(baseUri.scheme ?: "https", baseUri.encodedAuthority.orEmpty(), baseUri.encodedPath.orEmpty())
        /**
         * Every query parameter is moved into the factory so it is re-encoded after the path; a
         * parameter without a value becomes "".
         */
        baseUri.queryParameterNames.forEach { urlFactory.addParam(it, baseUri.getQueryParameter(it).orEmpty()) }

        val requestUrl = with(StringBuilder(urlFactory.scheme)) {
            append("://")

            val host = urlFactory.host
            val path = urlFactory.path

            // Adds a '/' between host and path when the path lacks one.
            if (!TextUtils.isEmpty(host)) {
                append(host)
                if (path.isNotEmpty() && path[0] != '/') {
                    append("/")
                }
            }
            append(path)

            val params = urlFactory.params
            if (params.size > 0) {
                if (!(this[length - 1] == '?' || this[length - 1] == '&')) {
                    append(if (indexOf("?") >= 0) '&' else '?')
                }
            }

            params.entries.forEach { entry ->
                append(UrlFactory.encodeString(entry.key))
                // An empty value writes only the key, and every pair, the last included, ends in
                // '&': {a=1, b=""} gives "a=1&b&".
                if (!TextUtils.isEmpty(entry.value)) {
                    append('=')
                    append(UrlFactory.encodeString(entry.value))
                }
                append('&')
            }

            // with returns this call's result, so requestUrl is the built text after system
            // parameters are replaced.
            UrlUtils.replaceSystemParams(context, this.toString())
        }

        /**
         * The correlation id and layout overrides apply only when their enable flags are set;
         * otherwise the layout comes from HCI_CLIENT_L, where an empty value counts as unset.
         */
        return HciConfiguration(requestUrl, getRequiredConfig("HCI_CLIENT_ID"),
            context.getString(R.string.haf_config_language_key3),
            getRequiredConfig("HCI_AUTH_AID"),
            osName = "Android " + Build.VERSION.RELEASE,
            appName = MainConfig.instance.properties.getString(
                "HCI_CLIENT_NAME",
                AppUtils.getVersionLabel()
            ), // = configured client name or the app's version label
            userAgent = UserAgentUtils.getUserAgent(context),
            fixedCorrelationId = AppPrefs.getString("fixed_correlation_id")
                ?.takeIf { _ -> AppPrefs.getBoolean("fixed_correlation_id_enable") },
            clientLayout = (AppPrefs.getString("hci_layout_override_value")
                ?.takeIf { _ -> AppPrefs.getBoolean("hci_layout_override_enable") })
                ?: MainConfig.instance.getString("HCI_CLIENT_L")?.takeIf { it.isNotEmpty() },
            appVersionCode = AppUtils.getVersionCode(),
            extension = MainConfig.instance.properties.getString("HCI_EXT", null),
            requestInterceptor = ContextHolder(context),
            httpRequestObserver = DefaultRequestObserver
        )
    }

    fun getRequiredConfig(name: String): String {
        // requireNotNull throws IllegalArgumentException naming the key when the property is
        // absent.
        return requireNotNull(MainConfig.instance.properties.getString(name, null)) { "missing configuration for: $name" }
    }
}
