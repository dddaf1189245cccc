/*
 * Runs a suspend block as a state machine: the first resume invokes the block with this
 * continuation, the next returns the resumed value, and any later resume throws.
 */
package talnolor

class BlockCoroutine(val block: SuspendBlock) : RestrictedContinuation(NoOpContinuation.INSTANCE) {

    var state: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        when (state) {
            0 -> {
                state = 1
                Results.throwOnFailure(result)
                return (block as UnaryFunction).invoke(this)
            }

            1 -> {
                state = 2
                Results.throwOnFailure(result)
                return result
            }

            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }

}
