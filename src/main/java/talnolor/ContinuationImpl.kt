/*
 * Keeps a coroutine context, taken from the completion or given explicitly, and caches the
 * continuation that the context's interceptor wraps around this one. Once intercepted() has built
 * the wrapper, later calls reuse it, and releaseIntercepted() hands it back before marking the
 * cache with CompletedContinuation.
 */
package talnolor

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class ContinuationImpl : BaseContinuationImpl {
    constructor(completion: Continuation<Any?>?) : super(completion) {
        _context = completion?.context
    }

    constructor(completion: Continuation<Any?>?, context: CoroutineContext?) : super(completion) {
        _context = context
    }

    /**
     * Reading context throws when this is null, as with the first constructor and a null
     * completion.
     */
    private val _context: CoroutineContext?
    override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: Continuation<Any?>? = null

    /** Returns cached instance of `this` [Continuation] intercepted by the current [ContinuationInterceptor]. */
    fun intercepted(): Continuation<Any?> =
        intercepted
            ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
                .also { intercepted = it }

    /**
     * A cached wrapper that is this itself is not released; otherwise the interceptor must still
     * be in the context, because !! throws.
     */
    override fun releaseIntercepted() {
        val intercepted = intercepted
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = CompletedContinuation
    }
}
