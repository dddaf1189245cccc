/*
 * Shows the support web page inside the current navigation source, reusing the more-screen tag,
 * title and icon instead of having its own.
 */
package de.talnolor.app.menu.navigationactions

import android.app.Activity
import de.talnolor.android.R
import de.talnolor.ticketing.web.TicketWebFragment
import talnolor.TalnolorAppConfig
import talnolor.ViewNavigationHost

object SpfMaasHelpPage : DefaultNavigationAction(
    "nxt_more",
    R.string.nxt_menu_more_header_more,
    R.drawable.haf_ic_more
), MoreScreenAction {

    /**
     * Nothing happens when the activity is not a ViewNavigationHost or provideSource returns null.
     */
    override fun execute(activity: Activity) {
        (activity as? ViewNavigationHost)?.provideSource()?.apply {
            // The URL is read from the app config on every call rather than stored in the object.
            val url = TalnolorAppConfig.instance.getSupportUrl()
            val fragment = TicketWebFragment.newInstanceSimple(url, "", "", null)
            // This is the same 7 that StackNavigationAction.populate passes to showScreen.
            showScreen(fragment, 7)
        }
    }
}
