/*
 * Provides ticketing helpers: parsing an instant string to epoch milliseconds, building the
 * configured SPF service client, and testing whether a usage state has ended. createSpfService
 * resolves a base URL from several sources and inserts it into the sales-platform URL template.
 */
package talnolor

import android.content.Context
import de.talnolor.app.MainConfig
import de.talnolor.spf.R
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.UserAgentUtils
import de.talnolor.utils.logger.DefaultRequestObserver
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.engine.okhttp.OkHttpEngine
import kotlinx.coroutines.runBlocking
import kotlin.time.ExperimentalTime

/**
 * This returns null for a null receiver or for any exception thrown while parsing. Otherwise it
 * returns the parsed instant as milliseconds since the epoch.
 */
@OptIn(ExperimentalTime::class)
val String?.asMillisAfterEpoch: Long?
    get() = this?.let {
        try {
            DateTimeUtils.parseInstant(it)
        } catch (e: Exception) {
            null
        }
    }?.toEpochMilliseconds()

/**
 * The base URL is chosen in order from an enabled, non-empty override preference, then the
 * selected variant's SPF URL, then the TICKETING_BASE_URL config. The variant is loaded with
 * runBlocking, so the calling thread blocks until the load finishes.
 */
internal fun createSpfService(context: Context): SpfService {
    // Check if override URL is enabled
    val overrideClientUrl = MainConfig.instance.properties.getString("SALES_PLATFORM_URL", "")
    var overrideValue = AppPrefs.getString("spf_url_override_url")
    var overrideEnabled = AppPrefs.getBoolean("spf_url_override_enable")
    // An override counts only when it is both enabled and non-empty; otherwise the later fallbacks
    // apply.
    if (!overrideEnabled || overrideValue.isNullOrEmpty()) {
        overrideValue = null
    }
    // Get SPF base URL from the selected variant, falling back to the config
    var spfBaseUrl = overrideValue
        ?: runBlocking {
            PushTokenProvider.load<AppVariant>(context, "de.talnolor.SELECTED_VARIANT")
        }?.spfConfig?.url
        ?: MainConfig.instance.properties.getString("TICKETING_BASE_URL", "")
    // Replace base URL placeholder
    val spfUrl = overrideClientUrl.replace(
        "<TICKETING_BASE_URL>",
        spfBaseUrl
    )
    val spfConfig = SpfConfig(
        baseUrl = spfUrl,
        lang2 = context.getString(R.string.haf_config_language_key2),
        lang3 = context.getString(R.string.haf_config_language_key3),
        userAgent = UserAgentUtils.getUserAgent(context),
        requestObserver = DefaultRequestObserver
    )
    // Create spf client
    val spfClient = SpfService(
        config = spfConfig,
        engine = OkHttp.create() as OkHttpEngine
    )
    // Provide the spf access token
    spfClient.authTokenProvider = {
        PushTokenProvider.load<String>(context, "de.talnolor.auth.TOKEN")
    }
    return spfClient
}

/**
 * This is true only for the two ended states, and false for null.
 */
fun TicketUsageState?.isUsageEnded(): Boolean {
    return this == TicketUsageState.USAGE_ENDED || this == TicketUsageState.USAGE_ENDED_AND_PRICE_AVAILABLE
}
