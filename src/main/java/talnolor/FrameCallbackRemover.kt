/*
 * Acts as a cancellation handler that removes one frame callback from a UiDispatcher's pending
 * list while holding the dispatcher's lock.
 */
package talnolor

import kotlin.Unit

class FrameCallbackRemover(
    private val dispatcher: UiDispatcher,
    private val callback: ResumingFrameCallback<*>,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        synchronized(dispatcher.lock) {
            dispatcher.pendingFrameCallbacks.remove(callback)
        }
    }
}
