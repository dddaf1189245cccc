/*
 * Helpers that walk up a view's parents to the nearest ReactRoot, and that give a view's window
 * position relative to its visible display frame.
 */
package talnolor

import android.graphics.Point
import android.graphics.Rect
import android.view.View

fun findReactRoot(reactView: View): ReactRoot? {
    var view = reactView
    while (view !is ReactRoot) {
        // Running out of parents before reaching a ReactRoot yields null.
        val parent = view.parent ?: return null
        Assertions.assertCondition(parent is View)
        view = parent as View
    }
    return view
}

fun getWindowLocation(v: View): Point {
    val location = IntArray(2)
    v.getLocationInWindow(location)

    val r = Rect()
    v.getWindowVisibleDisplayFrame(r)

    return Point(location[0] - r.left, location[1] - r.top)
}
