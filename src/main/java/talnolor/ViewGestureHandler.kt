/*
 * Finishes a view-bound gesture from touch and hover events and settles conflicts with other view
 * handlers by view hierarchy. A hover exit schedules resolveState on the main looper, and an
 * ACTION_DOWN removes whatever is pending; resolveState maps states 0, 4 and 2 to cancel, end and
 * fail. Conflict checks use isViewDescendant for nesting and compareViewOrder for unrelated views.
 */
package talnolor

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

/**
 * A GestureHandler which interacts with an Android View or ViewGroup
 */
class ViewGestureHandler : GestureHandler<ViewGestureHandler>() {

    /**
     * Created lazily on the main looper at the first hover exit, and dropped on ACTION_DOWN after
     * all of its pending callbacks are removed.
     */
    var handler: Handler? = null

    val removeRunnable = Runnable { resolveState() }

    var touchState = TouchState(0)

    override fun handleTouch(event: MotionEvent, sourceEvent: MotionEvent) {
        if (event.action == MotionEvent.ACTION_DOWN) {
            handler?.removeCallbacksAndMessages(null)
            handler = null
        } else if (event.action == MotionEvent.ACTION_UP && !isRunning) {
            resolveState()
        }
    }

    override fun handleHover(event: MotionEvent, sourceEvent: MotionEvent) {
        if (event.action == MotionEvent.ACTION_HOVER_EXIT) {
            if (handler == null) handler = Handler(Looper.getMainLooper())
            // Resolution is deferred by 4 ms, so an ACTION_DOWN arriving first can still cancel
            // it.
            handler!!.postDelayed(removeRunnable, 4L)
        } else if (!isRunning) {
            resolveState()
        } else if (state == 4 && event.getToolType(0) == 2) {
            touchState = TouchState.fromEvent(event)
        } else if (state == 0 && (event.action == 7 || event.action == 9)) {
            begin()
            activate(false)
        }
    }

    // finishes the gesture according to its current state
    fun resolveState() {
        when (state) {
            0 -> cancel()
            4 -> end()
            2 -> fail()
        }
    }

    override fun onReset() {
        touchState = TouchState(0)
    }

    override fun isCancelledBy(other: GestureHandler<*>): Boolean =
        if (other is ViewGestureHandler && !other.isViewDescendant(this)) {
            val bView = other.view!!
            // This handler is cancelled when the search from the root reaches its own view before
            // the other handler's view.
            compareViewOrder(bView, view!!, bView.rootView)!!
        } else super.isCancelledBy(other)

    override fun canRunWith(other: GestureHandler<*>) = if (other is ViewGestureHandler && (isViewDescendant(other) || other.isViewDescendant(this))) {
        true
    } else (other is ParallelGesture.Recognizer) || super.canRunWith(other)

    override fun shouldWaitFor(other: GestureHandler<*>) = if (other is ViewGestureHandler && !other.isViewDescendant(this) && !isViewDescendant(other)) {
        compareViewOrder(view!!, other.view!!, view!!.rootView) ?: super.shouldWaitFor(other)
    } else super.shouldWaitFor(other)

    fun isViewDescendant(other: GestureHandler<*>): Boolean {
        var current = other.view
        // Walks up the parent chain; a parent that is not a View ends the walk, and the method
        // then returns false.
        while (current != null && current != view) {
            current = current.parent as? View
        }
        return current != null && current == view
    }

    /* --- Companion --- */

    companion object {
        val childFinder = ChildFinder()

        /**
         * Depth-first search in child order that returns true if other is reached first, false if
         * view is, and null if neither is in the subtree. With children [A, B] under root,
         * compareViewOrder(A, B, root) returns false.
         */
        fun compareViewOrder(view: View, other: View, siblingsGroup: View?): Boolean? {
            if (siblingsGroup == other) return true
            if (siblingsGroup == view) return false

            if (siblingsGroup is ViewGroup) {
                val grouped = siblingsGroup.childCount
                for (sibling in 0 until grouped) {
                    val result = compareViewOrder(view, other, childFinder.childAt(siblingsGroup, sibling))
                    if (result != null) {
                        return result
                    }
                }
            }

            return null
        }
    }
}
