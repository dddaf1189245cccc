/*
 * Each time the observed lifecycle reaches ON_START, this registers a result listener on the
 * fragment's parent FragmentManager. It uses the collector's request key and wraps the collector's
 * result handler, with the fragment as lifecycle owner.
 */
package de.rendavia.mobility.core.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import haf.ErrorFlowCollector
import haf.ErrorResultListener

class ErrorFlowCollectorStartObserver(private val holder: ErrorFlowCollector, private val fragment: Fragment) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            // Setting a listener for a key that already has one replaces it, so repeated starts do
            // not stack listeners.
            fragment.parentFragmentManager.setFragmentResultListener(holder.requestKey, fragment, ErrorResultListener(holder.resultHandler))
        }
    }
}
