/*
 * A two-argument reducer whose result depends on mode. Mode 0 folds a coroutine context element
 * into an accumulated context. Any other mode ignores both arguments apart from their casts and
 * returns a new SingletonService.
 */
package talnolor

class ContextReducer(val mode: Int) : Function2<Any, Any, Any?> {
    override operator fun invoke(acc: Any, element: Any): Any? {
        when (mode) {
            0 -> {
                val folded = acc as CoroutineContext
                val element1 = element as CoroutineContext.Element
                // Removing any element with the same key first lets the new element replace it.
                // When nothing else is left, the element alone is the result.
                val removed = folded.minusKey(element1.key)
                return if (removed != EmptyCoroutineContext) {
                    val interceptorKey = ContinuationInterceptor.Key
                    // An interceptor found in the rest is taken out and passed as the first
                    // argument of the outer CombinedContext, ahead of the new element.
                    val interceptor = removed[interceptorKey]
                    if (interceptor == null)
                        CombinedContext(element1, removed)
                    else {
                        val left = removed.minusKey(interceptorKey)
                        if (left == EmptyCoroutineContext) CombinedContext(interceptor, element1) else
                            CombinedContext(interceptor, CombinedContext(element1, left))
                    }
                } else
                    element1
            }
            else -> {
                val scope = acc as Scope
                val parameters = element as ParametersHolder
                return SingletonService()
            }
        }
    }
}
