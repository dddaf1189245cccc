/*
 * Builds and starts coroutines from a scope, a context, a start mode and a block, and runs a block
 * while blocking the calling thread. The mask-taking variants read bit 1 as "use the empty
 * context" and bit 2 as "use DEFAULT start", overriding the passed argument. runBlockingScope
 * starts a BlockingCoroutine, pumps an event loop and parks the thread between events until the
 * coroutine completes, then unboxes its final state and rethrows a captured exception.
 * withUndispatchedContext picks one of three paths, depending on whether the merged context equals
 * the caller's and whether the interceptor differs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package talnolor

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlinx.coroutines.Dispatchers

object CoroutineLauncher
{

    // This function takes no start mode, so a clear bit 2 gives a LAZY start; e.g. mask 3 gives
    // the empty context and DEFAULT start, and mask 1 gives the empty context and a lazy start.
    @JvmStatic
    fun createDeferred(
        scope: CoroutineScope,
        context: CoroutineContext,
        block: BinaryFunction<*, *, *>,
        mask: Int
    ): DeferredCoroutine<Any?> {
        val lazy = CoroutineStart.LAZY
        var parentContext = context
        if ((mask and 1) != 0) {
            parentContext = MainDispatchers.EMPTY
        }
        val start: CoroutineStart = if ((mask and 2) != 0) CoroutineStart.DEFAULT else lazy
        // Derives the coroutine's context from the scope and parentContext.
        val newContext = CoroutineContexts.newContext(scope, parentContext)
        val coroutine: DeferredCoroutine<Any?> =
            if (start == lazy)
                LazyDeferredCoroutine(newContext, block)
            else
                DeferredCoroutine(newContext, true, true)
        // The coroutine is passed as both the block's receiver and its completion.
        coroutine.start(start, coroutine, block)
        return coroutine
    }

    // Same construction as createDeferred, but the start mode is passed in and a
    // StandaloneCoroutine is returned; only a LAZY start keeps the block for later.
    @JvmStatic
    fun createDeferredWith(
        scope: CoroutineScope,
        context: CoroutineContext,
        start: CoroutineStart,
        block: BinaryFunction<*, *, *>
    ): StandaloneCoroutine {
        val newContext = CoroutineContexts.newContext(scope, context)
        val coroutine: StandaloneCoroutine =
            if (start == CoroutineStart.LAZY)
                LazyStandaloneCoroutine(newContext, block)
            else
                StandaloneCoroutine(newContext, true, true)
        coroutine.start(start, coroutine, block)
        return coroutine
    }

    // When a mask bit is clear the matching argument is used with !!, so a null context or start
    // then throws; e.g. mask 3 with both null starts with DEFAULT and the empty context.
    @JvmStatic
    fun createDeferredDefault(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: BinaryFunction<*, *, *>,
        mask: Int
    ): StandaloneCoroutine {
        return createDeferredWith(
            scope,
            if ((mask and 1) != 0) MainDispatchers.EMPTY else context!!,
            if ((mask and 2) != 0) CoroutineStart.DEFAULT else start!!,
            block
        )
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> runBlockingScope(
        context: CoroutineContext,
        block: BinaryFunction<in CoroutineScope, in Continuation2<in T>, out Any?>
    ): T {
        // The calling thread is recorded in the coroutine, and it is this thread that parks in the
        // loop below.
        val thread = Thread.currentThread()
        val interceptorKey = ContinuationInterceptor.Key.INSTANCE
        val interceptor = context.get(interceptorKey)
        val emptyContext = MainDispatchers.EMPTY
        val eventLoop: EventLoop?
        var newContext: CoroutineContext
        // Without an interceptor, the thread-local event loop is both added to the context and
        // pumped below, so work dispatched to it runs on this thread.
        if (interceptor == null) {
            val handler = ThreadLocalHandlers.getHandler()
            eventLoop = handler
            newContext = CoroutineContexts.mergeContexts(emptyContext, context.plus(handler), true)
            val defaultDispatcher = Dispatchers.Default
            // Dispatchers.Default is added only when the merged context still has no interceptor.
            if (newContext !== defaultDispatcher && newContext.get(interceptorKey) == null) {
                newContext = newContext.plus(defaultDispatcher)
            }
        } else {
            if (interceptor is EventLoop) {
                val currentLoop: EventLoop = interceptor
            }
            // With an interceptor present, any event loop already held for this thread is reused
            // for pumping; if it is null, the loop below parks for Long.MAX_VALUE between checks
            // instead of processing events.
            eventLoop = ThreadLocalHandlers.HANDLER_HOLDER.get()
            newContext = CoroutineContexts.mergeContexts(emptyContext, context, true)
            val defaultDispatcher = Dispatchers.Default
            if (newContext !== defaultDispatcher && newContext.get(interceptorKey) == null) {
                newContext = newContext.plus(defaultDispatcher)
            }
        }
        val coroutine = BlockingCoroutine<T>(newContext, thread, eventLoop)
        coroutine.start(CoroutineStart.DEFAULT, coroutine, block)
        val loop = coroutine.eventLoop
        if (loop != null) {
            // The loop is marked in use for the whole wait; the finally block releases it even
            // when an exception or cancellation ends the wait.
            loop.incrementUseCount(false)
        }
        try {
            while (true) {
                // The value returned by processNextEvent is used as the park time before the next
                // check.
                val parkNanos = if (loop != null) loop.processNextEvent() else Long.MAX_VALUE
                // Completion is checked after each event and before parking, so a block that
                // finishes inside processNextEvent does not leave the thread parked.
                if (coroutine.isCompleted) break
                LockSupport.parkNanos(coroutine, parkNanos)
                // An interrupt cancels the coroutine with InterruptedException; the loop keeps
                // running until that cancellation completes it.
                if (Thread.interrupted()) {
                    coroutine.cancelCoroutine(InterruptedException())
                }

            }
        } finally {
            if (loop != null) {
                loop.decrementUseCount(false)
            }

        }

        // The final state is unboxed; a CaughtException wrapper means the block failed, and its
        // exception is rethrown on the caller's thread.
        val state = ResultHelper.unbox(SessionHandle.isoParser.get(coroutine))
        if (state is CaughtException) {
            val failure: CaughtException = state
            throw failure.exception
        } else return state as T

    }

    @JvmStatic
    fun runBlocking(block: BinaryFunction<in CoroutineScope, in Continuation2<in Any?>, out Any?>): Any? {
        return runBlockingScope(MainDispatchers.EMPTY, block)
    }

    // Runs block in the caller's context combined with context and returns either the block's
    // result or COROUTINE_SUSPENDED.
    @JvmStatic
    fun <T> withUndispatchedContext(
        context: CoroutineContext,
        block: BinaryFunction<in CoroutineScope, in Continuation2<in T>, out Any?>,
        completion: Continuation2<in T>
    ): Any? {
        val oldContext = completion.context
        val newContext: CoroutineContext
        if (!(context.fold(java.lang.Boolean.FALSE, ContextElementFolder(0)) as Boolean)) {
            newContext = oldContext.plus(context)
        } else {
            newContext = CoroutineContexts.mergeContexts(oldContext, context, false)
        }
        JobChecks.commonContext(newContext)
        var result: Any? = null
        // With an unchanged context, the block starts undispatched on this thread inside a
        // ScopeCoroutine.
        if (newContext === oldContext) {
            val coroutine = ScopeCoroutine<T>(completion, newContext)
            result = Undispatched.startUndispatchedOrReturn(coroutine, true, coroutine, block)
        } else {
            val interceptorKey = ContinuationInterceptor.Key.INSTANCE
            // A different interceptor means the block must be dispatched, so it is resumed through
            // the new interceptor and the caller may have to suspend.
            if (newContext.get(interceptorKey) != oldContext.get(interceptorKey)) {
                val coroutine = ResumeOnce<T>(completion, newContext)
                try {
                    ResumeCancellable.resumeCancellable(
                        Intercepting.intercepted(Intercepting.createUnintercepted(coroutine, coroutine, block)),
                        Unit
                    )
                } catch (e: Throwable) {
                    StartFailures.dispatcherFailure(coroutine, e)
                    throw NullPointerException()
                }
                // 0 = undecided, 1 = suspended, 2 = already resumed
                while (true) {
                    val decision: AtomicIntegerFieldUpdater<ResumeOnce<*>> = ResumeOnce.DECISION
                    val current = decision.get(coroutine)
                    // A decision of 2 means the block already resumed the coroutine, so its result
                    // is returned directly instead of suspending; any other non-zero value throws.
                    if (current != 0) {
                        if (current != 2) {
                            throw IllegalStateException("Already suspended")
                        }
                        result = ResultHelper.unbox(SessionHandle.isoParser.get(coroutine))
                        if (result is CaughtException) {
                            throw result.exception
                        }
                        break
                    }
                    // The CAS from 0 to 1 claims suspension; if the block's completion changes the
                    // decision first, the CAS fails and the loop rereads the decision and takes
                    // the resumed branch.
                    if (decision.compareAndSet(coroutine, 0, 1)) {
                        result = CoroutineSingletons.COROUTINE_SUSPENDED
                        break
                    }
                }
            } else {
                // Same interceptor but other elements changed: the block starts undispatched on
                // this thread, with thread-context elements installed for the call and restored in
                // finally even if the block throws.
                val coroutine = UndispatchedScopeCoroutine<T>(completion, newContext)
                val threadContext = coroutine.threadLocalState
                val oldState = ThreadContexts.updateThreadContext(threadContext, null)
                try {
                    result = Undispatched.startUndispatchedOrReturn(coroutine, true, coroutine, block)
                } finally {
                    ThreadContexts.restoreThreadContext(threadContext, oldState)
                }
            }
        }
        return result
    }
}
