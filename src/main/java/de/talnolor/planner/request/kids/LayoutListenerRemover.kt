package de.talnolor.planner.request.kids

import android.view.View

import de.talnolor.ui.view.CircularLayout

import haf.LayoutChangeListener
import haf.LifecycleCallbacks
import haf.LifecycleHost

/**
 * Removes the layout change listener from the layout once the observed lifecycle is destroyed.
 */
class LayoutListenerRemover(
    layout: CircularLayout,
    listener: LayoutChangeListener
) : LifecycleCallbacks {

    private val layout: View = layout
    private val listener: View.OnLayoutChangeListener = listener

    /**
     * Unregisters itself first, so the destroyed lifecycle no longer calls back here, then
     * detaches the listener so the layout stops invoking it.
     */
    override fun onDestroy(owner: LifecycleHost) {
        owner.getLifecycle().removeObserver(this);
        layout.removeOnLayoutChangeListener(listener);
    }

}
