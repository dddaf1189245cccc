/*
 * The coroutine machinery calls updateThreadContext when the coroutine starts running on a thread.
 * It hands that call's return value back to restoreThreadContext when the coroutine leaves the
 * thread. get and minusKey match by equality against a key built from the ThreadLocal, not from
 * the value.
 */
package talnolor

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Coroutine context element that sets [threadLocal] to [value] while the coroutine runs on a thread
 * and restores the previous value afterwards.
 */
class ThreadLocalElement<T>(private val value: T, private val threadLocal: ThreadLocal<T>) :
    ThreadContextElement<T> {
    override val key: CoroutineContext.Key<*> = ThreadLocalKey(threadLocal)

    override fun updateThreadContext(context: CoroutineContext): T {
        val oldState = threadLocal.get()
        threadLocal.set(value)
        // Returning the previous value lets restoreThreadContext put it back once this coroutine
        // leaves the thread.
        return oldState
    }

    override fun restoreThreadContext(context: CoroutineContext, oldState: T) {
        threadLocal.set(oldState)
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        // This element is the only one in its own context, so operation runs exactly once, with
        // this element.
        return operation.invoke(initial, this)
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        return if (this.key == key) {
            EmptyCoroutineContext
        } else {
            this
        }

    }

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        return if (this.key == key) {
            @Suppress("UNCHECKED_CAST")
            this as E
        } else null

    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        return super.plus(context)
    }

    override fun toString(): String {
        return "ThreadLocal(value=$value, threadLocal = $threadLocal)"
    }
}
