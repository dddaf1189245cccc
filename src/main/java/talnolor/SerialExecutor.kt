/*
 * Runs submitted tasks one at a time, in the order they were submitted, on the wrapped executor.
 */
package talnolor

import java.util.ArrayDeque
import java.util.concurrent.Executor

class SerialExecutor(
    val executor: Executor
) : Executor {
    val tasks: ArrayDeque<Runnable> = ArrayDeque()
    var active: Runnable? = null
    val lock: Any = Any()

    override fun execute(command: Runnable) {
        synchronized(lock) {
            // The wrapper hands over the next queued task once this one ends or throws.
            tasks.offer(Runnable {
                try {
                    command.run()
                } finally {
                    drainQueue()
                }
            })
            // Draining starts here only when nothing is active; otherwise the running task's
            // finally block picks up the new task.
            if (active == null) {
                drainQueue()
            }
        }
    }

    fun drainQueue() {
        synchronized(lock) {
            active = tasks.poll()
            active?.let { executor.execute(it) }
        }
    }
}
