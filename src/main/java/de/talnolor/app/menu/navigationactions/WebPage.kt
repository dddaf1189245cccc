/*
 * Base class for menu entries that show a web page in a WebViewFragment, which is pushed as a
 * stack screen.
 */
package de.talnolor.app.menu.navigationactions

import android.os.Bundle

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity

import talnolor.BundleHolder
import talnolor.EventHost
import talnolor.WebViewFragment

abstract class WebPage(
    private val urlKey: String,
    private val isUrl: Boolean = false,
    tag: String = "webview_$urlKey",
    @StringRes titleRes: Int = 0,
    @DrawableRes iconRes: Int = 0,
    @DrawableRes iconInactiveRes: Int = 0,
    key: String? = null,
) : StackNavigationAction(tag, titleRes, iconRes, iconInactiveRes, key), MoreScreenAction {

    /**
     * Subclasses can override this to add extras; the URL is stored under the web view's URL
     * argument key.
     */
    open fun configure(url: String) = BundleHolder().apply {
        extras.putString("de.talnolor.nxt.web.Webview.ARG_URL", url)
    }

    override fun createScreen(activity: FragmentActivity): EventHost =
        WebViewFragment().apply {
            // When isUrl is set, urlKey is used as the URL itself; otherwise makeUrl resolves it
            // and throws if nothing defines it.
            val url = if (isUrl) urlKey else makeUrl(activity, urlKey)
            // The extras are copied into a new Bundle, which becomes the fragment's arguments.
            arguments = Bundle(configure(url).extras)
        }
}
