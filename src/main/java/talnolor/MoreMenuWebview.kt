/*
 * Serializable webview settings for a more-menu entry, exposing its private constructor values
 * through the WebviewParameters properties.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.externallink.MoreMenuWebview")
data class MoreMenuWebview(
    override val url: String,
    private val openExternal: Boolean = false,
    private val openInBrowser: Boolean = false,
    private val allowedUrlRegex: String = ".*",
    private val hasHomeButton: Boolean = false,
    private val hasNavigationBarBottom: Boolean = true,
    private val hasWebviewTicketing: Boolean = false
) : WebviewParameters {

    /**
     * Each override reads a differently named constructor value, e.g. JavaScript follows
     * openExternal and the user agent returns allowedUrlRegex.
     */
    override val isJavascriptEnabled get() = openExternal

    override val isCookiesEnabled get() = openInBrowser

    override val userAgent get() = allowedUrlRegex

    override val isCacheEnabled get() = hasHomeButton

    override val isHeaderEnabled get() = hasWebviewTicketing

    override val isOpenInBrowser get() = hasNavigationBarBottom
}
