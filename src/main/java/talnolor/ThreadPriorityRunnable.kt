/*
 * Sets the thread priority to 10, ignoring failures, then runs the wrapped runnable.
 */
package talnolor

import android.os.Process

class ThreadPriorityRunnable(
    val owner: NamedThreadFactory2,
    val runnable: Runnable
) : Runnable {
    override fun run() {
        try {
            Process.setThreadPriority(10)
        } catch (ignored: Throwable) {
        }
        runnable.run()
    }
}
