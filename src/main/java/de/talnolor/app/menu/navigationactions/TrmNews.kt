/*
 * Menu entry that opens the news screen through the service from TrmServiceHolder, passing a
 * shared title string; when service() returns null, the tap does nothing.
 */
package de.talnolor.app.menu.navigationactions

import android.app.Activity

import de.talnolor.android.R

import talnolor.TrmServiceHolder

object TrmNews : DefaultNavigationAction(
    "trm_news",
    R.string.nxt_menu_more_tab_button_trm_news,
    R.drawable.nxt_menu_news
), MoreScreenAction {
    override fun execute(activity: Activity) {
        TrmServiceHolder.service()?.callNewsActivity(
            activity,
            activity.getString(de.talnolor.common.R.string.haf_nav_title_trm_news)
        )
    }
}
