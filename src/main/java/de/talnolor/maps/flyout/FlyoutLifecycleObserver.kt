/*
 * Ties a Flyout to a lifecycle. On start it hands the flyout its owner and fragment, then either
 * shows a provider queued while stopped or re-attaches the current one. On destroy it unregisters
 * itself, clears those references, tells an open provider it closed, and drops queued handler
 * work.
 */
package de.talnolor.maps.flyout

import androidx.fragment.app.l
import de.talnolor.slidinguppanel.SlidingUpPanelLayout
import talnolor.FlyoutShowRunnable
import talnolor.LifecycleCallbacks
import talnolor.LifecycleProvider

class FlyoutLifecycleObserver(
    private val flyout: Flyout,
    private val fragment: l,
    private val owner: LifecycleProvider
) : LifecycleCallbacks {

    override fun onStart(owner: LifecycleProvider) {
        flyout.lifecycleOwner = owner
        flyout.fragment = fragment

        val mode = flyout.pendingProvider
        val flyoutProvider = flyout.currentProvider
        if (mode != null) {
            // Show the pending provider
            flyout.pendingProvider = null
            flyout.showProvider(mode, flyout.pendingState ?: Flyout.State.COLLAPSED, true, flyout.pendingOptions)
            flyout.pendingOptions = null
        } else if (flyoutProvider != null && flyout.slidingPanel.panelState != SlidingUpPanelLayout.PanelState.HIDDEN) {
            flyoutProvider.attach(flyout, owner)
            flyout.applyHeader(flyoutProvider)
            flyout.applyProvider(flyoutProvider)
            flyout.applyFooter(flyoutProvider)

            // This compares State values by declaration order, so any state declared after CLOSED
            // counts as open.
            if (flyout.currentState() > Flyout.State.CLOSED) {
                flyout.handler.postDelayed(FlyoutShowRunnable(flyout), Flyout.SHOW_DELAY)
                flyout.activeProvider()?.onShown()
            }
        }
    }

    override fun onDestroy(owner: LifecycleProvider) {
        // This unregisters from the constructor's owner, not the callback argument.
        this.owner.lifecycle.removeObserver(this)

        flyout.fragment = null
        flyout.lifecycleOwner = null

        if (flyout.slidingPanel.panelState != SlidingUpPanelLayout.PanelState.HIDDEN) {
            // The header is reset but the footer is kept.
            flyout.currentProvider?.onClosed(resetFooter = false, resetHeader = true)
        }

        // Clears queued work, including the delayed show posted in onStart.
        flyout.handler.removeCallbacksAndMessages(null)
    }

}
