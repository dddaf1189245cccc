/*
 * Opens the TRM coupons activity with a title from the common resources, doing nothing when
 * getService returns null.
 */
package de.talnolor.app.menu.navigationactions

import android.app.Activity
import de.talnolor.android.R
import talnolor.TrmServiceHolder

object TrmCoupons : DefaultNavigationAction(
    tag = "trm_coupons",
    title = R.string.nxt_menu_more_tab_button_trm_voucher,
    icon = R.drawable.nxt_menu_voucher
), MoreScreenAction {

    override fun execute(activity: Activity) {
        TrmServiceHolder.getService()?.let {
            // As in TrmContent, the title comes from de.talnolor.common.R, not from the app R used
            // for the menu title.
            val actionBarTitle = activity.getString(de.talnolor.common.R.string.haf_nav_title_trm_coupons)
            it.callCouponsActivity(activity, actionBarTitle)
        }
    }
}
