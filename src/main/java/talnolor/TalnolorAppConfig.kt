/*
 * Extends MainConfig with app settings that need the Android context: request options read from
 * raw JSON resources, and localized support, ticketing and release-notes URLs. getOptions loads
 * the base options resource through loadOptionsFromResource, merges each flavor's resource through
 * mergeFlavorOptions, prunes, and caches the result so later calls reuse it. The companion holds
 * the process-wide instance, and isInitialized guards access to it.
 */
package talnolor

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.Log
import haf.ConfigSource
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.model.ConnectionGroupConfigurations
import de.talnolor.net.UrlFactory
import de.talnolor.ticketing.web.buildTicketingUrl
import de.talnolor.ticketing.web.configureBaseUrl
import de.talnolor.utils.AppUtils
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream
import java.io.IOException
import java.util.function.BiFunction

/**
 * Constructing an instance replaces the global MainConfig.instance and the feature flags' config,
 * with no cached options.
 */
class TalnolorAppConfig(
    context: Context,
    properties: ConfigSource
) : MainConfig(properties) {
    val context: Context

    /**
     * Null until the first getOptions call, and never cleared in this class.
     */
    private var cachedOptions: ConstrainedOptionsMap? = null

    init {
        ConnectionGroupConfigurations()
        FeatureFlags.sharedInstance = this
        this.context = context
        // The HCI models' version-gated fields follow the configured HCI extension.
        PropertyDelegates.activeExtension = getString("HCI_EXT", null)
    }

    /**
     * Id 0, which getIdentifier returns for a missing resource, gives null, as do parse and I/O
     * failures, which are logged. The use block closes the stream after decoding.
     */
    fun loadOptionsFromResource(id: Int): ConstrainedOptionsMap? {
        if (id == 0) {
            return null
        }

        try {
            checkNotNull(context) { "Context must be set for accessing Resources" }
            return context.resources.openRawResource(id).use { preloadedInputStream ->
                Json.decodeFromStream(ConstrainedOptionsMap.serializer(), preloadedInputStream)
            }
        } catch (ex: ResponseParseException) {
            Log.e("RequestOptions", "could not parse available options", ex)
            return null
        } catch (ex: IOException) {
            Log.e("RequestOptions", "could not parse available options", ex)
            return null
        }
    }

    /**
     * Runs once per instance. If the base resource is missing or unreadable, an empty map is
     * cached and no flavor resources are read.
     */
    fun getOptions(): ConstrainedOptionsMap? {
        if (cachedOptions == null) {
            var options: ConstrainedOptionsMap? = null

            val baseId: Int = R.raw.haf_connection_options
            options = loadOptionsFromResource(baseId)
            if (options == null) {
                options = ConstrainedOptionsMap()
            } else {
                // Merge in the options of each flavor, then prune the unavailable ones
                checkNotNull(context) { "Context must be set for accessing Resources" }
                // getResourceName gives a fully qualified package:type/entry name, which
                // mergeFlavorOptions can pass to getIdentifier without a type or package.
                val baseName = context.resources.getResourceName(baseId)
                val flavors = AppUtils.getFlavors()

                for (flavor in flavors) {
                    mergeFlavorOptions(options, baseName, flavor)
                }

                // With flavors [a, b], the merge order is _a, then _b, then _a_b. Each later
                // putAll overwrites keys set earlier, so the combined file wins.
                if (flavors.size > 1) {
                    // options for the combination of all flavors
                    mergeFlavorOptions(
                        options,
                        baseName,
                        flavors.joinToString("_")
                    )
                }

                options.pruneUnavailable()
            }
            cachedOptions = options
        }
        return cachedOptions
    }

    /**
     * An unset key still passes an empty string through localization and base-URL configuration.
     * ticketingShopUrl, by contrast, returns early on empty.
     */
    fun getTicketingEntitlementUrl(): String {
        val rawEntitlementUrl =
            getString("TICKETING_WEB_ENTITLEMENT_STICKY_BUTTON", "")
        return configureBaseUrl(context, UrlFactory.localizeUrl(context, rawEntitlementUrl))
    }

    fun getSupportUrl(): String {
        val rawSupportUrl = getString("URL_SUPPORT", "")
        return configureBaseUrl(context, UrlFactory.localizeUrl(context, rawSupportUrl))
    }

    /** The configured URL under key, localized; null when the key is not set or empty. */
    fun getUrl(key: String): String? =
        getString(key, null)?.takeIf { it.isNotEmpty() }?.let { UrlFactory.localizeUrl(context, it) }

    /**
     * Reads pairs from index 0 upward and stops at the first index where the key or the URL is
     * missing or empty. With pairs 0 and 1 set and key 2 unset, the result holds two entries even
     * if pair 3 is set. A repeated key keeps the later URL.
     */
    fun getTicketingProviderUrls(): HashMap<String, String> {
        val ticketingUrls = HashMap<String, String>()
        var i = 0
        var key = this.getString("TICKETING_WEB_PROVIDER_KEY_$i")
        var provider =
            this.getString("TICKETING_WEB_PROVIDER_URL_$i")
        while (!key.isNullOrEmpty() && !provider.isNullOrEmpty()) {
            ticketingUrls[key] = provider
            i++
            key = this.getString("TICKETING_WEB_PROVIDER_KEY_$i")
            provider =
                this.getString("TICKETING_WEB_PROVIDER_URL_$i")
        }
        // replaceAll passes each key and URL to LocalizeUrlFunction and stores its result as the
        // new value.
        @Suppress("UNCHECKED_CAST")
        ticketingUrls.replaceAll(LocalizeUrlFunction(this) as BiFunction<String, String, String>)
        return ticketingUrls
    }

    val ticketingShopUrl: String
        get() {
            val rawShopUrl = getString("TICKETING_WEB_SHOP_URL", "")
            if (rawShopUrl.isEmpty()) return ""
            return buildTicketingUrl(context, UrlFactory.localizeUrl(context, rawShopUrl))
        }

    /**
     * "notes/<VERSION_NAME>" with version 5.2 becomes a localized "notes/5.2". If either the URL
     * or the version is empty, the raw value is returned unlocalized, which may be null.
     */
    fun getWhatsNewUrl(): String? {
        var rawReleaseNotesUrl = this.getString("WHATS_NEW_URL")
        val version = AppUtils.getAppVersionName(false)
        if (!TextUtils.isEmpty(rawReleaseNotesUrl) && !TextUtils.isEmpty(version)) {
            rawReleaseNotesUrl = rawReleaseNotesUrl!!.replace("<VERSION_NAME>", version!!)
            return UrlFactory.localizeUrl(context, rawReleaseNotesUrl)
        }
        return rawReleaseNotesUrl
    }

    /**
     * Whether the push feature [flag] is on: a bit of ENABLE_PUSH, as [hasPushFlag] reads it (1 the
     * trips' push, 2 the commuter trips' interval push, 4 the journeys' push, 16 the news' push).
     */
    fun isEnabled(flag: Int): Boolean = hasPushFlag(flag)

    /**
     * "AUTO" defers to the device setting. Otherwise true means a 12-hour clock, so false or unset
     * gives 24-hour.
     */
    override fun is24HourFormat(): Boolean {
        return if (getString("12_HOURS_TIME", "") == "AUTO") {
            DateFormat.is24HourFormat(context)
        } else !getBoolean("12_HOURS_TIME", false)
    }

    companion object {
        /** Set once per process by the application, before its first activity starts. */
        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        lateinit var instance: TalnolorAppConfig

        /**
         * Lets callers check before reading instance, which throws
         * UninitializedPropertyAccessException if read before assignment.
         */
        @JvmStatic
        val isInitialized: Boolean
            get() = ::instance.isInitialized
    }

    /**
     * Looks up baseName_flavor. When no such resource exists, the id is 0, loading yields null,
     * and options stays unchanged.
     */
    fun mergeFlavorOptions(
        options: ConstrainedOptionsMap,
        baseName: String,
        flavor: String
    ) {
        checkNotNull(context) { "Context must be set for accessing Resources" }
        val id =
            context.resources.getIdentifier(StringUtils2.concat3(baseName, "_", flavor), null, null)
        val additionalOptions = loadOptionsFromResource(id)
        if (additionalOptions != null) {
            options.putAll(additionalOptions)
        }
    }
}
