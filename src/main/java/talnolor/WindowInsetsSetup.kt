/*
 * Looks up the root, top, residual bottom and optional IME overlay views, then installs one
 * InsetsPaddingListener on the root view.
 */
package talnolor

import android.view.View
import androidx.core.view.ViewCompat

/**
 * Applies an inset listener to the root view.
 */
fun applyInsetsListener(
    activity: TickeosFragmentActivity,
    rootViewId: Int,
    residualBottomViewId: Int,
    topViewId: Int,
    imeOverlayViewId: Int?
) {
    val rootView = activity.findViewById<View>(rootViewId)
    val residualBottomView = activity.findViewById<View>(residualBottomViewId)
    val topView = activity.findViewById<View>(topViewId)
    // A null imeOverlayViewId skips this lookup and passes null to the listener.
    val imeOverlayView = imeOverlayViewId?.let { activity.findViewById<View>(it) }

    ViewCompat.setOnApplyWindowInsetsListener(rootView, InsetsPaddingListener(topView, residualBottomView, imeOverlayView))
}
