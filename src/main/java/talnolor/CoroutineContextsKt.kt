package talnolor

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Combines [context] with [addedContext]. Plain addition is used unless one of them holds
 * elements matched by [ElementCheckFold]; then the contexts are merged element by element.
 */
fun combineContexts(context: CoroutineContext, addedContext: CoroutineContext, isNewCoroutine: Boolean): CoroutineContext {
    // When neither context holds a matching element, plain addition is enough.
    val hasMatching = context.fold(false, ElementCheckFold(0))
    val addedHasMatching = addedContext.fold(false, ElementCheckFold(0))
    if (!hasMatching && !addedHasMatching) {
        return context + addedContext
    }

    // leftover holds the part of addedContext not yet merged. ContextMergeFold updates it while
    // walking context.
    val leftover = Ref.ObjectRef<CoroutineContext>()
    leftover.element = addedContext
    val folded = context.fold<CoroutineContext>(EmptyCoroutineContext, ContextMergeFold(leftover, isNewCoroutine))
    // leftover is rebuilt only when addedContext had matching elements.
    if (addedHasMatching) {
        leftover.element = leftover.element.fold<CoroutineContext>(EmptyCoroutineContext, ContextRebuildFold(0))
    }
    // Merged elements of context come first, so leftover elements replace any with the same key.
    return folded + leftover.element
}

/** Builds the context for a new coroutine, adding the default dispatcher when no interceptor is set. */
fun CoroutineScope.newContext(context: CoroutineContext): CoroutineContext {
    val combined = combineContexts(coroutineContext, context, true)
    val defaultDispatcher = Dispatchers.Default
    // The default dispatcher is added only when combined is not that dispatcher itself and holds
    // no interceptor.
    return if (combined !== defaultDispatcher && combined[ContinuationInterceptor] == null) {
        combined + defaultDispatcher
    } else {
        combined
    }
}

/**
 * Walks up the caller frames of [continuation] until a dispatched frame is reached and
 * stores [context] and [oldValue] on the first undispatched completion found on the way.
 */
fun findUndispatchedCompletion(continuation: Continuation<*>, context: CoroutineContext, oldValue: Any?): UndispatchedCompletion<*>? {
    var completion: UndispatchedCompletion<*>? = null
    // Only stack-frame continuations whose context has UndispatchedKey are walked. Otherwise the
    // result is null.
    if (continuation is CoroutineStackFrame && context[UndispatchedKey] != null) {
        var frame: CoroutineStackFrame = continuation
        while (frame !is DispatchedCompletion) {
            // Stops at the top of the caller chain when no caller frame remains.
            frame = frame.callerFrame ?: break
            if (frame is UndispatchedCompletion<*>) {
                completion = frame
                break
            }
        }
        completion?.saveContext(context, oldValue)
        return completion
    }
    return completion
}
