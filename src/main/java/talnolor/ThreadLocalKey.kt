/*
 * Coroutine context key for a ThreadLocalElement; two keys are equal when they wrap the same
 * ThreadLocal.
 */
package talnolor

import kotlin.coroutines.CoroutineContext

data class ThreadLocalKey(
    val threadLocal: ThreadLocal<*>
) : CoroutineContext.Key<ThreadLocalElement<*>>
