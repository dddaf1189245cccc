/*
 * Thread factory that names threads prefix-1, prefix-2 and so on from a counter starting at 1,
 * running each one inside a PrefixedRunnable.
 */
package talnolor

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory2(
    val prefix: String,
) : ThreadFactory {
    val threadCounter = AtomicInteger(1)

    override fun newThread(runnable: Runnable): Thread {
        val wrapper = PrefixedRunnable(this, runnable)
        val id = threadCounter.getAndIncrement()
        return Thread(wrapper, "$prefix-$id")
    }
}
