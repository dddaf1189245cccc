/*
 * Stops one piece of work held by a WorkProcessor and interrupts its worker with the given
 * startId. A foreground stop removes the work spec unconditionally. Any other stop first checks,
 * under processor.lock, that the spec is not in foregroundMap and that this exact token is among
 * its enqueued entries, and only then removes it.
 */
package talnolor

class StopWorkRunnable(
    @JvmField val processor: WorkProcessor,
    @JvmField val token: IdHolder,
    @JvmField val isForeground: Boolean,
    @JvmField val startId: Int
) : Runnable {

    override fun run() {
        val worker: ComputationWorker?
        if (isForeground) {
            // Removal happens under the processor lock, while the interrupt runs after the lock is
            // released.
            worker = synchronized(processor.lock) { processor.removeWork(token.id.workSpecId) }
            WorkProcessor.interrupt(
                worker,
                startId
            )
        } else {
            // only work still enqueued under this token is stopped
            var found = false
            worker = synchronized(processor.lock) {
                // Work currently running in the foreground is left untouched by a non-foreground
                // stop.
                if (processor.foregroundMap[token.id.workSpecId] != null) {
                    WorkLogger.get()
                    null
                } else {
                    val enqueued =
                        processor.enqueuedWork[token.id.workSpecId]
                    if (enqueued != null && enqueued.contains(token)) {
                        found = true
                        processor.removeWork(token.id.workSpecId)
                    } else {
                        null
                    }
                }
            }
            // The interrupt runs only when this call removed the work.
            if (found) WorkProcessor.interrupt(
                worker,
                startId
            )
        }
        WorkLogger.get()
        WorkLogger.tag("StopWorkRunnable")
    }
}
