/*
 * Resumes by rethrowing a failed result, otherwise passing the result value through unchanged.
 */
package talnolor

import kotlin.coroutines.Continuation

internal class ResultUnwrapContinuation(
    completion: Continuation<Any?>,
) : RestrictedContinuation(completion) {
    override fun invokeSuspend(result: Any?): Any? {
        ResultKt.throwOnFailure(result)
        return result
    }
}
