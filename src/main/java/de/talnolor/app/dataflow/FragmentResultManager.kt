/*
 * Process-wide broker that hands Bundle results to one listener per request key. A result is
 * delivered at once when the listener's owner is at least STARTED; otherwise the latest result is
 * held until that owner's next ON_START. registerListener stores a LifecycleListener and observes
 * its owner. That observer flushes a held result on ON_START and unregisters itself on ON_DESTROY,
 * except for BaseTabFragment sources, whose entries remain until removeDeadObservers prunes them
 * against the living set. Both maps are synchronized wrappers, and the public methods also lock
 * the object.
 */
package de.talnolor.app.dataflow

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import haf.BaseTabFragment
import haf.DeadObserverCleaner
import haf.ResultListener
import java.util.Collections
import java.util.LinkedHashMap

object FragmentResultManager : DeadObserverCleaner {

    @get:Synchronized
    private val results = Collections.synchronizedMap(LinkedHashMap<String, Bundle>())

    @get:Synchronized
    private val listeners = Collections.synchronizedMap(LinkedHashMap<String, LifecycleListener>())

    @Synchronized
    fun deliverResult(result: Bundle, requestKey: String) {
        // A newer result for a key with no started listener overwrites the held one, so only the
        // latest undelivered result survives per key.
        val listener = listeners[requestKey]
        if (listener != null && listener.lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            listener.listener.onResult(result, requestKey)
        } else {
            results[requestKey] = result
        }
    }

    @Synchronized
    fun registerListener(
            requestKey: String,
            lifecycleOwner: LifecycleOwner,
            listener: ResultListener
    ) {
        val l = LifecycleListener(requestKey, lifecycleOwner, listener)
        // put returns the entry previously stored under this key, if any.
        val previous = listeners.put(requestKey, l)
        // A newly added observer is brought up to the owner's current state, so for an already
        // started owner a held result is delivered during this call through ON_START. The replaced
        // observer is detached only afterwards.
        lifecycleOwner.lifecycle.addObserver(l)
        previous?.let {
            it.lifecycleOwner.lifecycle.removeObserver(it)
        }
    }
    // Drops listeners whose owners are no longer alive and moves tab listeners
    // to the tab's current lifecycle if it has changed.
    @Synchronized
    override fun removeDeadObservers(livingObservers : ArrayList<Any>) {
        listeners.entries.removeAll { it.value.lifecycleOwner !in livingObservers }
        // Re-register tab listeners on the tab's current lifecycle
        listeners.entries.forEach {
            // The lifecycle field records which Lifecycle the observer was added to, so a mismatch
            // means the tab fragment now reports a different Lifecycle object.
            if (it.value.lifecycleOwner is BaseTabFragment && it.value.lifecycle != it.value.lifecycleOwner.lifecycle) {
                it.value.lifecycle.removeObserver(it.value)
                it.value.lifecycle = it.value.lifecycleOwner.lifecycle
                it.value.lifecycle.addObserver(it.value)
            }
        }
    }

    class LifecycleListener(
            val requestKey: String,
            val lifecycleOwner: LifecycleOwner,
            val listener : ResultListener
    ): LifecycleEventObserver {

        /**
         * Starts as the owner's lifecycle and is moved only by removeDeadObservers, so it can lag
         * behind lifecycleOwner.lifecycle for tab fragments.
         */
        var lifecycle: Lifecycle = lifecycleOwner.lifecycle

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_START -> {
                    // remove consumes the held result, so each stored result is delivered at most
                    // once.
                    results.remove(requestKey)?.let {
                        listener.onResult(it, requestKey)
                    }
                }
                Lifecycle.Event.ON_DESTROY -> {
                    // Listeners of tab fragments survive destruction here and leave the map only
                    // through removeDeadObservers.
                    if (!((source is BaseTabFragment))) {
                        lifecycleOwner.lifecycle.removeObserver(this)
                        listeners.remove(requestKey)
                    }
                }
                else -> {}
            }
        }

    }
}
