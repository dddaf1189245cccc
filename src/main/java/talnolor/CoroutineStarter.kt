package talnolor

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Runs [block] with [receiver] on the first resumption and passes the
 * result through on the second one.
 */
@Suppress("UNCHECKED_CAST")
class CoroutineStarter(
    completion: Continuation<*>,
    context: CoroutineContext,
    private val block: (Any?, Continuation<Any?>) -> Any?,
    private val receiver: Continuation<*>
) : ContinuationBase(completion as Continuation<Any?>, context) {
    private var label = 0

    /**
     * Label 0 starts the block, label 1 returns its result; a third resumption is rejected.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? =
        when (label) {
            0 -> {
                label = 1
                // A failure delivered on the first resumption is rethrown before the block ever
                // runs.
                result.getOrThrow()
                block(receiver, this)
            }
            1 -> {
                label = 2
                result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
}
