/*
 * Tracks the full-route click, stops following the current position, then asks the binder to show
 * the quickwalk full route.
 */
package talnolor

import android.view.View
import de.talnolor.tracking.Webbug

class QuickwalkFullRouteClickListener(val binder: ViewBinder2) : View.OnClickListener {
    override fun onClick(v: View?) {
        Webbug.trackEvent("map-quickwalk-fullroute-pressed")
        with(binder) {
            followCurrentPositionHandler.stopFollowing()
            onQuickwalkFullRouteShown()
        }
    }
}
