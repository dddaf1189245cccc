/*
 * Navigation entry that opens a check-in dashboard instead of building its own stack screen;
 * populate simply delegates to execute.
 */
package de.talnolor.app.menu.navigationactions

import android.app.Activity

import androidx.fragment.app.FragmentActivity

import de.talnolor.android.R
import de.talnolor.main.TalnolorApp
import de.talnolor.ticketing.TicketEosConnector
import de.talnolor.utils.AppUtils

import talnolor.NavigationStack
import talnolor.Components
import talnolor.TagRunnable
import talnolor.ViewNavigation

object XiXoDashboard : DefaultNavigationAction(
    "cibo_ticket",
    R.string.haf_nav_title_checkin,
    R.drawable.haf_menu_checkin_inactive
), NavigationStack {
    override fun populate(activity: FragmentActivity, screenNavigation: ViewNavigation) {
        execute(activity)
    }

    override fun execute(activity: Activity) {
        // The dashboard is shown only when the EOS feature is available and a TicketEosConnector
        // component can be obtained.
        if (Components.isAvailable(Components.Feature.EOS)) {
            Components.get(TicketEosConnector::class.java)
                ?.showXiXoDashboard(activity, tag)
        }
        (activity as? TalnolorApp)?.let {
            AppUtils.runOnUiThreadAndWait(
                TagRunnable(
                    1, it, tag
                )
            )
        }
    }
}
