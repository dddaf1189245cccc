package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.ticketing.web.TicketWebFragment
import talnolor.EventHost
import talnolor.StringConcat

/**
 * Baseclass for displaying ticketing pages in a webview. The secondary constructors prefix the tag
 * with "webview_" by default.
 */
abstract class TicketingWebpage(
    tag: String, titleRes: Int, drawableRes: Int, drawableInactiveRes: Int, key: String?, val urlRes: Int, val urlKey: String?, val provider: String?
) : StackNavigationAction(tag, titleRes, drawableRes, drawableInactiveRes, key), MoreScreenAction {
    /**
     * Example: tag defaults to "webview_" followed by the number of urlRes.
     */
    constructor(urlRes: Int, titleRes: Int, drawableRes: Int = 0, drawableInactiveRes: Int = 0, key: String? = null, provider: String? = null, tag: String = "webview_$urlRes") : this(tag, titleRes, drawableRes, drawableInactiveRes, key, urlRes, null, provider)
    /**
     * Example: urlKey "shop" yields tag "webview_shop"; with a null key the tag depends on
     * StringConcat's null handling.
     */
    constructor(urlKey: String?, titleRes: Int, drawableRes: Int = 0, drawableInactiveRes: Int = 0, key: String? = null, provider: String? = null, tag: String = StringConcat.concat("webview_", urlKey)) : this(tag, titleRes, drawableRes, drawableInactiveRes, key, 0, urlKey, provider)

    override fun createScreen(activity: FragmentActivity): EventHost {
        // Null title and subtitle are passed, unlike SpfMaasHelpPage, which passes empty strings.
        return TicketWebFragment.newInstanceSimple(
            makeUrl(activity, urlKey, urlRes),
            null,
            null,
            provider
        )
    }
}
