/*
 * Opens the TRM campaigns activity with the location history as payload and a title from the
 * common resources; nothing happens when getService returns null.
 */
package de.talnolor.app.menu.navigationactions

import android.app.Activity
import de.talnolor.android.R
import de.talnolor.data.history.History
import talnolor.TrmServiceHolder

object TrmContent : DefaultNavigationAction(
    tag = "trm_content",
    title = R.string.haf_nav_title_trm_content
) {

    override fun execute(activity: Activity) {
        TrmServiceHolder.getService()?.let {
            // The history is read on each call, so the payload reflects the history at the moment
            // of the tap.
            val payload = TrmServiceHolder.locationMap(History.getLocationHistory().items)
            // The title comes from de.talnolor.common.R, not from the app R that titleRes uses.
            val actionBarTitle = activity.getString(de.talnolor.common.R.string.haf_nav_title_trm_content)
            it.callCampaignsActivity(activity, payload, actionBarTitle)
        }
    }
}
