/*
 * Waits for the next scroll delta from the event channel while a child job keeps awaiting frames
 * until its scope stops being active. The job is cancelled once the wait ends.
 */
package talnolor

internal class MouseWheelBusyReceive(private val logic: UiEventChannel) {

    suspend fun CoroutineScope2.busyReceive(): MouseWheelScroller.MouseWheelScrollDelta {
        val job = CoroutineLauncher.createDeferredDefault(
            this,
            null,
            null,
            { mouseWheelJobLoop() },
            3
        )

        try {
            return logic.receive() as MouseWheelScroller.MouseWheelScrollDelta
        } finally {
            // Runs after a normal return, a failed cast or a cancellation, so the frame loop is
            // stopped in each case.
            job.cancel(null)
        }
    }

    // Keeps awaiting frames for as long as the scope is active
    private suspend fun CoroutineScope2.mouseWheelJobLoop() {
        while (CoroutineJobs.isActive(this.routes())) {
            FrameClocks.of(kotlin.coroutines.coroutineContext).awaitFrame { }
        }
    }
}
