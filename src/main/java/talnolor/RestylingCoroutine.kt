/*
 * Coroutine body that runs StyledMapDataProvider.restyle once for the held provider and completes
 * with Unit. label records whether that call has already been made.
 */
package talnolor

class RestylingCoroutine(val provider: StyledMapDataProvider, arg: Continuation6<RestylingCoroutine>?) : SuspendLambda(1, arg), UnaryFunction<Any?, Any?> {

    var label = 0

    override fun create(completion: Continuation6<*>): Continuation6<Unit> {
        return RestylingCoroutine(provider, completion as Continuation6<RestylingCoroutine>) as Continuation6<Unit>
    }

    override fun invoke(p1: Any?): Any? {
        // invoke builds a new instance bound to the given continuation and runs its first step, so
        // each call starts with label 0.
        return (create(p1 as Continuation6<*>) as RestylingCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(obj: Any?): Any? {
        val coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(obj)
                // label is set before the call, so a resume after suspension enters case 1 instead
                // of calling restyle again.
                label = 1
                if (StyledMapDataProvider.restyle(provider, this) == coroutine_SUSPENDED) {
                    return coroutine_SUSPENDED
                }
            }
            1 -> {
                // Reached on resume after restyle suspended; a failed result is rethrown here.
                ResultKt.throwOnFailure(obj)
            }
            else ->
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine".toString())
        }
        return Unit
    }
}
