package talnolor

import android.graphics.Rect
import android.view.View
import de.talnolor.utils.ClickAreaDelegate
import de.talnolor.utils.ViewUtils

/**
 * Makes it possible to click [view] outside its borders
 * by defining a touchDelegate for the [container]
 * of the view.
 *
 * [extent] defines the size of the transparent padding around [view].
 */
class ClickAreaExtender(val view: View, val container: View, val extent: Int) : Runnable {
    override fun run() {
        val visibility = ViewUtils.VIEW_VISIBILITY

        var child = view
        val hitRect = Rect()
        child.getHitRect(hitRect)

        // Move the hit rect into the container's coordinates
        var parent = child.parent as View
        // Container must be an ancestor of view. Each step adds one parent's position, moving the
        // rect up one level.
        while (parent != container) {
            hitRect.offset(parent.left, parent.top)
            parent = parent.parent as View
        }
        // A negative inset grows every side, so extent 10 turns a 40 by 40 rect into 60 by 60.
        hitRect.inset(-extent, -extent)
        container.touchDelegate = ClickAreaDelegate(hitRect, view)
    }
}
