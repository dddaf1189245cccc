/*
 * Reacts to follow-mode changes on the flyout. Free mode shows the recenter layout. Any other mode
 * restores the recenter icon and hides both the layout and the progress view.
 */
package talnolor

import android.view.View

class FollowModeListener(
    private val host: TrainFlyoutViewProvider
) : (FollowMode) -> Unit {
    override fun invoke(followMode: FollowMode) {
        // Does nothing until all three views exist.
        if (host.recenterButton != null && host.loadProgress != null && host.recenterButtonLayout != null) {
            if (followMode === FollowMode.FREE) {
                host.recenterButtonLayout?.visibility = View.VISIBLE
            } else {
                host.recenterButton?.icon = host.recenterButtonIcon
                host.recenterButtonLayout?.visibility = View.GONE
                host.loadProgress?.visibility = View.GONE
            }
        }
    }
}
