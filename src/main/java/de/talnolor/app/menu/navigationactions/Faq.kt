/*
 * Pushes a web view for the FAQ. The URL_FAQ address from the app properties is localised for the
 * activity, then handed to WebViewScreen as arguments together with a title and a tracking key.
 */
package de.talnolor.app.menu.navigationactions

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.net.UrlFactory
import talnolor.TalnolorAppConfig
import talnolor.WebViewScreen

object Faq : StackNavigationAction(
        tag = "faq",
        title = R.string.haf_nav_title_faq,
        icon = R.drawable.haf_menu_info_inactive,
        key = "faq"
), MoreScreenAction {

    override fun createScreen(activity: FragmentActivity): WebViewScreen {
        // The second argument is the fallback used when URL_FAQ is not set; localizeUrl runs on
        // whichever value results.
        val faqUrl = UrlFactory.localizeUrl(activity, TalnolorAppConfig.instance.properties.getString("URL_FAQ", ""))

        // The argument bundle is filled first, then attached to the new screen inside let.
        return Bundle().apply {
            putString("de.talnolor.framework.WebViewScreen.URL", faqUrl)
            putString("de.talnolor.framework.WebViewScreen.TITLE", activity.resources.getString(R.string.haf_nav_title_faq))
            putString("de.talnolor.framework.WebViewScreen.EXTRA_TRACKING_KEY", "faq")
        }.let {
            WebViewScreen().apply {
                arguments = it
            }
        }
    }
}
