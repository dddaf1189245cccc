/*
 * Builds the privacy stack's first screen: a WebViewScreen whose arguments carry a localized
 * privacy URL, the privacy title and a dark-mode flag.
 */
package de.talnolor.app.menu.navigationactions

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.net.UrlFactory
import talnolor.WebViewScreen

object Privacy : StackNavigationAction(
    "privacy",
    R.string.haf_nav_title_privacy,
    R.drawable.haf_menu_privacy_inactive,
    key = "privacy"
), MoreScreenAction {

    override fun createScreen(activity: FragmentActivity): WebViewScreen {
        // The link comes from a string resource and is passed through UrlFactory.localizeUrl with
        // the activity before it goes into the arguments.
        val privacyUrl = UrlFactory.localizeUrl(activity, activity.resources.getString(R.string.haf_privacy_link_url))

        val args = Bundle()
        args.putString("de.talnolor.framework.WebViewScreen.URL", privacyUrl)
        args.putString("de.talnolor.framework.WebViewScreen.TITLE", activity.resources.getString(R.string.haf_nav_title_privacy))
        args.putBoolean("de.talnolor.framework.WebViewScreen.EXTRA_ENABLE_DARK_MODE", true)

        val webViewScreen = WebViewScreen()
        // The arguments are set before the screen is returned, so they are in place before the
        // fragment is shown.
        webViewScreen.arguments = args

        return webViewScreen
    }
}
