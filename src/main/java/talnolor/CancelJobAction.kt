/*
 * Cancels the coroutine scope from the owner's delegate, giving no cause.
 */
package talnolor

class CancelJobAction(val owner: ViewFlowCollector) : NoArgFunction {
    override fun invoke() {
        CoroutineScopeFactory.cancel(owner.getDelegate(), null)
    }
}
