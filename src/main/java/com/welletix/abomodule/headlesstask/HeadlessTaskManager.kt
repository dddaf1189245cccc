/*
 * Keeps a process-wide set of listeners guarded by one lock, and notifies every listener in the
 * set on each dispatch.
 */
package com.welletix.abomodule.headlesstask

import java.util.Collections

object HeadlessTaskManager {
    /**
     * Guards every add, remove and snapshot of the set.
     */
    private val EVENT_MUTEX = Any()

    var eventListeners: MutableSet<HeadlessTaskRegisteredEvent>? =
        Collections.synchronizedSet(
            HashSet<HeadlessTaskRegisteredEvent>()
        )

    fun addEventListener(event: HeadlessTaskRegisteredEvent) {
        synchronized(EVENT_MUTEX) {
            eventListeners!!.add(
                event
            )
        }
    }

    fun dispatch() {
        // Copying under the lock lets listeners remove themselves during the loop, as
        // HeadlessTaskStarter does, without changing the set being iterated; callbacks run outside
        // the lock.
        val eventCopy = synchronized(EVENT_MUTEX) {
            HashSet(
                eventListeners!!
            )
        }

        for (event in eventCopy) {
            event.onHeadlessTaskRegistered()
        }
    }

    fun removeEventListener(event: HeadlessTaskRegisteredEvent) {
        synchronized(EVENT_MUTEX) {
            eventListeners!!.remove(
                event
            )
        }
    }
}
