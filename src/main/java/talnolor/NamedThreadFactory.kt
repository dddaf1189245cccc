/*
 * Names each new thread with a prefix chosen by mUseWmPrefix plus an atomic counter, so the first
 * thread is WM.task-1 or androidx.work-1.
 */
package talnolor

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory(val mUseWmPrefix: Boolean) : ThreadFactory {
    val mThreadNum = AtomicInteger(0)

    override fun newThread(runnable: Runnable): Thread {
        val str = if (mUseWmPrefix) "WM.task-" else "androidx.work-"
        return Thread(runnable, StringBuilder(str).append(mThreadNum.incrementAndGet()).toString())
    }
}
