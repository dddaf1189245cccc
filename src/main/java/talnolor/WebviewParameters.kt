package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How a web page of the menus opens: its address and the web view's switches. The serial name is
 * the one that stored and configured menus carry.
 */
@Serializable
@SerialName("de.talnolor.externallink.WebviewParameters")
sealed interface WebviewParameters {
    val isCacheEnabled: Boolean

    val userAgent: String

    val url: String

    val isCookiesEnabled: Boolean

    val isHeaderEnabled: Boolean

    val isJavascriptEnabled: Boolean

    val isOpenInBrowser: Boolean
}
