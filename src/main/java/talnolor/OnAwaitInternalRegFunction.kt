/*
 * Function-reference object for JobSupport's onAwaitInternalRegFunc that registers a select clause
 * on a job's result. INSTANCE is the shared instance of arity 3, and its third argument is unused.
 */
package talnolor

import kotlin.jvm.internal.FunctionReferenceImpl

class OnAwaitInternalRegFunction(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val job = p1 as JobSupport
        val select = p2 as SelectInstance<*>
        while (true) {
            val state = JobSupport.stateUpdater.get(job)
            if (state !is IncompleteState) {
                // A job that is no longer incomplete hands its result over at once. A normal state
                // is unboxed, and an exceptional one is passed on unchanged.
                select.selectResult(if (state !is CompletedExceptionally) unboxState(state) else state)
            } else {
                // Retry until the job could be started
                if (job.startInternal(state) < 0) {
                    continue
                }
                // An incomplete job gets a completion handler for the select, and the handle
                // returned for it goes to onRegistered.
                select.onRegistered(invokeOnCompletion(job, job.AwaitCompletionHandler(select)))
            }
            return Unit
        }
    }

    companion object {
        @JvmField
        val INSTANCE = OnAwaitInternalRegFunction(
            3,
            JobSupport::class.java,
            "onAwaitInternalRegFunc",
            "onAwaitInternalRegFunc(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V",
            0
        )
    }
}
