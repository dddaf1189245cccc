/*
 * Pushes a WebViewScreen titled with the MSP support string, showing the support URL from the app
 * config.
 */
package de.talnolor.app.menu.navigationactions

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import talnolor.EventHost
import talnolor.TalnolorAppConfig
import talnolor.WebViewScreen

object MSPSupport : StackNavigationAction(
        tag = "msp_support",
        title = R.string.haf_nav_title_msp_support,
        icon = R.drawable.haf_menu_info_inactive,
) {
    override fun createScreen(activity: FragmentActivity): EventHost {
        return Bundle().apply {
            // view=SIDEDRAWER is joined straight after the support URL with &, so the URL needs a
            // query already. For example, base?a=1 becomes base?a=1&view=SIDEDRAWER. Unlike Faq,
            // the URL is not localised and no tracking key is set.
            putString("de.talnolor.framework.WebViewScreen.URL", TalnolorAppConfig.instance.getSupportUrl() + "&view=SIDEDRAWER")
            putString("de.talnolor.framework.WebViewScreen.TITLE", activity.resources.getString(R.string.haf_nav_title_msp_support))
        }.let {
            WebViewScreen().apply {
                arguments = it
            }
        }
    }
}
