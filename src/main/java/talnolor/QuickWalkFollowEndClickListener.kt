/*
 * On each click, records the disable event before stopping position following through the owner's
 * handler. It then reads the announcement text from resources.
 */
package talnolor

import android.content.Context
import android.view.View
import de.talnolor.android.R
import de.talnolor.tracking.Webbug

/**
 * Stops following the current position when clicked and announces this for accessibility
 */
class QuickWalkFollowEndClickListener(
    val owner: ViewBinder2,
    val view: View,
    val context: Context,
) : View.OnClickListener {
    override fun onClick(v: View) {
        Webbug.trackEvent("mapflyout-quickwalk-followmode-disabled")
        owner.followCurrentPositionHandler.stopFollowing()
        // The announcement goes through the view given at construction, not through the clicked
        // view v.
        context.getText(R.string.haf_quick_walk_follow_ended_content_description)
            .also { view.announceForAccessibility(it) }
    }
}
