/*
 * Turns a WebviewParameters into one of three menu actions, chosen by its flags in a fixed
 * priority: the header flag wins, then the cookies flag, and otherwise a plain web page. Each
 * branch returns an anonymous subclass built from the receiver's url and the passed resource ids.
 * Only the web page branch overrides configure, so it alone passes the remaining flags, user
 * agent, JS interface and post data on to the webview.
 */
package de.talnolor.utils

import de.talnolor.app.menu.navigationactions.BrowserCall
import de.talnolor.app.menu.navigationactions.MoreScreenAction
import de.talnolor.app.menu.navigationactions.TicketingWebpage
import de.talnolor.app.menu.navigationactions.WebPage
import talnolor.JsInterfaceHolder
import talnolor.BundleHolder
import talnolor.WebviewParameters

fun WebviewParameters.toAction(
    titleRes : Int = 0,
    iconRes : Int = 0,
    colorRes : Int = 0,
    jsInterface: JsInterfaceHolder? = null,
    postData: String? = null,
    isUrl: Boolean = false
): MoreScreenAction {

    // The header flag is tested first, so a receiver with both header and cookies enabled becomes
    // a ticketing page; colorRes is reused as its inactive drawable.
    return if (this.isHeaderEnabled) {
        object : TicketingWebpage(
            urlKey = this@toAction.url,
            titleRes = titleRes,
            drawableRes = iconRes,
            drawableInactiveRes = colorRes
        ) {}
    } else if (this.isCookiesEnabled) {
        // Opens in a custom tab exactly when isJavascriptEnabled is false.
        object : BrowserCall(
            urlKey = this@toAction.url,
            isUrl = isUrl,
            openInCustomTab = !this.isJavascriptEnabled,
            title = titleRes,
            icon = iconRes
        ) {}
    } else object : WebPage(
        urlKey = this@toAction.url,
        isUrl = isUrl,
        titleRes = titleRes,
        iconRes = iconRes,
        iconInactiveRes = colorRes
    ) {
        /**
         * Takes the holder from super.configure and writes six entries into its extras before
         * returning it. jsInterface and postData come from the toAction call and are stored even
         * when null.
         */
        override fun configure(url: String): BundleHolder {
            return super.configure(url).also {
                val arguments = it.extras
                arguments.putBoolean("de.talnolor.nxt.web.Webview.ARG_SHOW_NAVIGATION", this@toAction.isOpenInBrowser)
                arguments.putBoolean("de.talnolor.nxt.web.Webview.ARG_SHOW_HOME_BUTTON", this@toAction.isCacheEnabled)
                arguments.putBoolean("de.talnolor.nxt.web.Webview.ARG_OPEN_BROWSER", this@toAction.isJavascriptEnabled)
                arguments.putString("de.talnolor.nxt.web.Webview.ARG_ALLOWED_URL_REGEX", this@toAction.userAgent)
                arguments.putSerializable("de.talnolor.nxt.web.Webview.ARG_JS_INTERFACE", jsInterface)
                arguments.putString("de.talnolor.nxt.web.Webview.ARG_POST_DATA", postData)
            }
        }
    }
}
