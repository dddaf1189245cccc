/*
 * Keeps gesture handlers by tag and records which view each one is attached to, using three
 * SparseArrays guarded by the registry's own lock. registerHandler adds a handler by tag,
 * attachHandler links it to a view tag, detachHandler removes that link, and dropHandler detaches
 * a handler and then forgets it. Each per-view handler list is also locked on its own, because
 * getHandlersForView hands that same list object to callers.
 */
package talnolor

import android.util.SparseArray
import android.view.View

import com.facebook.react.bridge.UiThreadUtil

class GestureHandlerRegistry {
    /**
     * Holds every registered handler, keyed by handlerTag. An entry stays here through detach and
     * is removed only by dropHandler.
     */
    val handlersByTag = SparseArray<GestureHandler<*>>()
    /**
     * Maps handlerTag to the view tag the handler is attached to. Having an entry here is what
     * marks a handler as attached.
     */
    val tagToViewId = SparseArray<Int>()
    /**
     * Maps a view tag to the handlers attached to it. A list is removed as soon as it becomes
     * empty, so no empty lists are kept.
     */
    val viewIdToHandlers = SparseArray<ArrayList<GestureHandler<*>>>()

    /**
     * Detaches the handler before re-attaching it with the new actionType, because attachHandler
     * rejects a handler that is already attached. Returns false if the tag is unknown.
     */
    @Synchronized
    fun updateHandler(handlerTag: Int, viewTag: Int, actionType: Int): Boolean {
        val handler = handlersByTag.get(handlerTag)
        return if (handler != null) {
            // update the existing handler
            detachHandler(handler)
            handler.actionType = actionType
            attachHandler(viewTag, handler)
            true
        } else {
            // handler being updated no longer exists
            false
        }
    }

    /**
     * Also works on a handler that is not attached: the map updates are skipped, but the cancel
     * step still runs.
     */
    @Synchronized
    fun detachHandler(handler: GestureHandler<*>) {
        // Handler might not be attached to a view
        val viewId = tagToViewId.get(handler.handlerTag)
        if (viewId != null) {
            tagToViewId.remove(handler.handlerTag)
            val handlersForViewTag = viewIdToHandlers.get(viewId)
            if (handlersForViewTag != null) {
                // The list is locked as well, because getHandlersForView returns this same object
                // to code outside the registry lock.
                synchronized(handlersForViewTag) {
                    handlersForViewTag.remove(handler)
                }
                if (handlersForViewTag.size == 0) {
                    viewIdToHandlers.remove(viewId)
                }
            }
        }
        // Only handlers with a cancelHook are cancelled, and the call is routed to the UI thread
        // through UiThreadUtil.
        if (handler.cancelHook != null) {
            // If the handler has a cancel hook, cancel it on the UI thread.
            UiThreadUtil.runOnUiThread(Runnable {
                handler.cancel()
            })
        }
    }

    /**
     * Detaches first so that both link maps are cleared before the handler is forgotten. An
     * unknown tag is ignored.
     */
    @Synchronized
    fun dropHandler(handlerTag: Int) {
        val handler = handlersByTag.get(handlerTag)
        if (handler != null) {
            detachHandler(handler)
            handlersByTag.remove(handlerTag)
        }
    }

    @Synchronized
    fun getHandler(handlerTag: Int): GestureHandler<*>? {
        return handlersByTag.get(handlerTag)
    }

    /**
     * Returns the live list, not a copy. Attach and detach change this list while holding a lock
     * on it.
     */
    fun getHandlersForView(view: View): ArrayList<GestureHandler<*>>? {
        synchronized(this) {
            return viewIdToHandlers.get(view.id)
        }
    }

    fun registerHandler(handler: GestureHandler<*>) {
        synchronized(this) { handlersByTag.put(handler.handlerTag, handler) }
    }

    /**
     * For example, attaching handler 5 to view 12 puts 5→12 in tagToViewId and adds the handler to
     * viewIdToHandlers[12], creating that list if it is missing. viewTag is the key that
     * getHandlersForView later matches against view.id.
     */
    fun attachHandler(
        viewTag: Int,
        handler: GestureHandler<*>
    ) {
        synchronized(this) {
            val handlerTag = handler.handlerTag

            // Throws IllegalStateException if the handler is already attached to any view.
            check(tagToViewId.get(handlerTag) == null) { "Handler $handler already attached" }

            tagToViewId.put(handlerTag, viewTag)
            val handlersForViewTag = viewIdToHandlers.get(viewTag)
            if (handlersForViewTag == null) {
                viewIdToHandlers.put(viewTag, arrayListOf(handler))
            } else {
                synchronized(handlersForViewTag) {
                    handlersForViewTag.add(handler)
                }
            }
        }
    }
}
