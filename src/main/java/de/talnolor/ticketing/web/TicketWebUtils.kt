/*
 * Builds ticketing URLs and opens ticketing screens. A URL template gets its base-URL placeholder
 * resolved by configureBaseUrl and then has client query parameters appended. callWebViewFunction
 * passes arguments into page JavaScript as JSON literals produced by toJsonString.
 * configureBaseUrl takes the base from an enabled preference override first, then a stored
 * variant, then app config, and it blocks the caller while the variant loads.
 */
package de.talnolor.ticketing.web

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.common.wrappers.Wrappers
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.utils.AppUtils
import de.talnolor.utils.UrlUtils
import talnolor.AppPrefs
import talnolor.AppVariant
import talnolor.EventHost
import talnolor.PushTokenProvider
import talnolor.ViewNavigation
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import java.util.LinkedHashMap

/**
 * The placeholder is replaced by the base URL that configureBaseUrl gives for the placeholder
 * alone, so a URL without the placeholder passes through unchanged.
 */
fun buildTicketingUrl(context: Context, url: String): String {
    // Base
    val resolvedUrl = url.replace("<TICKETING_BASE_URL>", configureBaseUrl(context, "<TICKETING_BASE_URL>"))
    val builder = Uri.parse(resolvedUrl).buildUpon()

    // Query parameters
    val parameters = mapOf(
        "appType" to "android",
        "lang" to UrlUtils.replaceSystemParams(context, "<LANG>"),
        "appVersion" to (try {
            // A missing package yields null here, so appVersion becomes empty; like any other
            // empty value it is removed by filterValues, which leaves that parameter off the URL.
            Wrappers.packageManager(context).getPackageInfo(context.packageName, PackageManager.GET_META_DATA)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        })?.versionCode?.toString().orEmpty(),
        "clientId" to MainConfig.instance.getString("TICKETING_CLIENT_ID", "")
    ).filterValues { it.isNotEmpty() }

    // Append to builder
    parameters.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
    return builder.build().toString()
}

/**
 * A non-null value is converted with toString and encoded as a quoted JSON string, so 42 becomes
 * "42" with quotes and any embedded quotes are escaped; null becomes the bare literal null.
 */
fun Any?.toJsonString(): String = when {
    this != null -> Json.encodeToString(JsonPrimitive.serializer(), JsonPrimitive(toString()))
    else -> "null"
}

fun navigateToTicketing(
    org: String? = null,
    dest: String? = null,
    customerId: String? = null,
    hkto: String? = null,
    priv: String?,
    navigation: ViewNavigation,
    url: String,
    mode: Int,
    pageParams: LinkedHashMap<String, String>? = null,
) {
    val fragment = TicketWebFragment.newInstance(
        url,
        org,
        dest,
        customerId,
        hkto,
        priv,
        pageParams,
    )

    navigation.showScreenWithStack(fragment, null, mode)
}

fun WebView.callWebViewFunction(functionName: String, vararg args: Any?) {
    // Each argument becomes a JSON literal, so callWebViewFunction("f", "a", null) evaluates
    // f("a", null); the script is posted to the UI thread because WebView calls must run there.
    val param = args.joinToString(", ") { it.toJsonString() }
    AppUtils.runOnUiThread { evaluateJavascript("$functionName($param)", null) }
}

fun configureBaseUrl(context: Context, url: String): String {
    val isOverrideEnabled = AppPrefs.getBoolean("spf_url_override_enable")
    // takeUnless yields null when the override is off or its URL is null or empty, which lets the
    // chain fall through to the variant's base URL and then to the configured TICKETING_BASE_URL.
    val overrideBaseUrl = AppPrefs.getString("spf_url_override_url").takeUnless { !isOverrideEnabled or it.isNullOrEmpty() }
    val baseUrl = overrideBaseUrl
        ?: runBlocking {
            PushTokenProvider.load<AppVariant>(context, "de.talnolor.SELECTED_VARIANT")
        }?.ticketing?.ticketingBaseUrl
        ?: MainConfig.instance.getString("TICKETING_BASE_URL", "")

    return url.replace("<TICKETING_BASE_URL>", baseUrl)
}

val hasTicketWebUrl: Boolean
    get() = MainConfig.instance.getString("TICKETING_WEB_SHOP_URL", "").isNotEmpty()

fun showNoBrowserError(context: Context) {
    AlertDialog.Builder(context)
        .setTitle(R.string.haf_error_caption)
        .setMessage(R.string.haf_error_no_browser_installed)
        .setPositiveButton(R.string.haf_ok, null)
        .show()
}

suspend fun Context.performLogin(viewNavigation: ViewNavigation) {
    // When nothing is loaded for the login key, no screen is shown.
    PushTokenProvider.load<EventHost>(this, "de.talnolor.auth.LOGIN_SCREEN")?.let {
        viewNavigation.showScreen(it, 0)
    }
}
