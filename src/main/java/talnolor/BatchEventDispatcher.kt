/*
 * Runs each listener of the host in one traced section, clearing the host's scheduled flag before
 * any listener runs.
 */
package talnolor

import android.os.Trace

internal class BatchEventDispatcher(
    private val dispatcher: ListenerHost,
) : Runnable {
    override fun run() {
        dispatcher.scheduled = false
        Trace.beginSection(TraceSectionNames.wrapSection("BatchEventDispatchedListeners"))
        try {
            for (listener in dispatcher.listeners) {
                listener.dispatch()
            }
        } finally {
            // Ends the trace section even when a listener throws.
            Trace.endSection()
        }
    }
}
