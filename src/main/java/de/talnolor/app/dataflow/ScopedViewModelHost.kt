/*
 * ViewModel that keeps a Scope per string key, each with a set of owners and its own
 * ViewModelStore. A scope's store is cleared and the scope dropped when its last owner fires
 * ON_DESTROY, or when its key is absent from the living set given to removeDeadObservers. Clearing
 * the host clears every remaining store. Destruction callbacks and removeDeadObservers both lock
 * the host instance.
 */
package de.talnolor.app.dataflow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import haf.DeadObserverCleaner
import java.util.Objects

/**
 * Allows to create view models that are scoped to a list of removable LifecycleOwners
 */
class ScopedViewModelHost : ViewModel(), DeadObserverCleaner {

    private val scopes = LinkedHashMap<String, Scope>()

    /**
     * Observes one owner for one scope key and locks on the host, the same monitor that
     * removeDeadObservers synchronizes on.
     */
    inner class LifecycleScopedSubscriber(
        private val owner: LifecycleOwner,
        private val scope: String
    ) :
        LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            synchronized(this@ScopedViewModelHost) {

                Objects.toString(owner)
                scopes[scope]
                    ?.run {
                            owners.remove(
                                owner
                            )

                        // Example: a scope with owners A and B survives A's destruction. B's
                        // destruction empties the set, clears the store's view models and removes
                        // the key.
                        if (owners.isEmpty()) {
                                store.clear()
                            scopes.remove(scope)
                            }
                        }
                }
            }
        }

    @Synchronized
    override fun removeDeadObservers(livingObservers : ArrayList<Any>) {
        // Scopes are matched by their key here, not by their owners, and their stores are
        // cleared as they are removed.
        scopes.entries.removeAll { entry ->
            (entry.key !in livingObservers).also { if (it) entry.value.store.clear() }
        }

    }

    override fun onCleared() {
        super.onCleared()
        // Stores are cleared before the map is emptied, because after scopes.clear() nothing here
        // would still reach them.
        scopes.values.forEach { it.store.clear() }
        scopes.clear()
    }

    data class Scope(
        val owners: MutableSet<LifecycleOwner> = mutableSetOf(),
        val store: ViewModelStore = ViewModelStore()
    )
}
