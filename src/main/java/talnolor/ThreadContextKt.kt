/*
 * Sets and later restores per-thread state held by context elements around a coroutine's
 * execution. updateThreadContext first computes a state from the context unless one is passed in.
 * It returns NO_THREAD_ELEMENTS for a count of zero, folds all elements into an ArgumentBuffer for
 * any other count, and calls a single element's onUpdate directly when that element is the state.
 * restoreThreadContext takes whatever update returned and undoes it the matching way, so the two
 * must be paired.
 */
package talnolor

val NO_THREAD_ELEMENTS = TagWrapper("NO_THREAD_ELEMENTS")
val threadStateKey = ThreadStateKey()
val threadElementKey: ThreadElementKey = ThreadElementKey()
val threadStateRestorer: ThreadStateRestorer = ThreadStateRestorer()

fun restoreThreadContext(context: CoroutineContext2, oldState: Any?){
    // The marker is compared by identity, so only the exact marker object makes restore do
    // nothing.
    if (oldState !== NO_THREAD_ELEMENTS) {

        if (oldState !is ArgumentBuffer) {
            val element = context.fold(null, threadElementKey) as ResultCallback6<Any?>
            element.onResult(oldState)
            return
        }

        val state: ArgumentBuffer = oldState
        val elements = state.elements
        // restore in reverse order of update
        for (i in elements.indices.reversed()) {
            val element = elements[i]!!
            element.onResult(state.values[i])
        }
    }
}

fun threadContextState(context: CoroutineContext2): Any{
    val count = context.fold(0, threadStateKey)
    // The fold must not yield null; !! throws if it does.
    return count!!
}

fun updateThreadContext(context: CoroutineContext2, oldState: Any?): Any?{
    var oldState = oldState
    if (oldState == null) {
        oldState = threadContextState(context)
    }

    if (oldState === 0) {
       return NO_THREAD_ELEMENTS
    } else if (oldState is Int) {

        return context.fold(
            ArgumentBuffer(
                oldState,
                context
            ),
            threadStateRestorer
        )
    } else {
        val element = oldState as ResultCallback6<Any?>
        return element.onUpdate(context)
    }
}
