/*
 * Runs a list of suspend interceptors over one subject in order, with a shared index marking the
 * next one to run. handle resets the index and the subject and then calls proceed. An interceptor
 * may call proceed or proceedWith to run the rest nested inside it, and finish stops the chain.
 * The current subject is returned.
 */
package talnolor

import kotlin.coroutines.CoroutineContext

class DebugPipelineContext<TSubject : Any, TContext : Any>(
    context: TContext,
    private val interceptors: List<suspend PipelineContext<TSubject, TContext>.(TSubject) -> Unit>,
    override var subject: TSubject,
    override val coroutineContext: CoroutineContext
) : PipelineContext<TSubject, TContext>(context) {

    /**
     * The next interceptor to run; -1 marks the chain as finished, so any later proceed returns
     * the subject unchanged.
     */
    private var index = 0

    override suspend fun handle(subject: TSubject): TSubject {
        index = 0
        this.subject = subject
        return proceed()
    }

    override suspend fun proceed(): TSubject {
        when {
            index < 0 -> return subject
            index >= interceptors.size -> {
                index = -1
                return subject
            }
        }

        return proceedLoop()
    }

    override suspend fun proceedWith(subject: TSubject): TSubject {
        this.subject = subject
        return proceed()
    }

    override fun finish() {
        index = -1
    }

    private suspend fun proceedLoop(): TSubject {
        while (true) {
            when {
                index == -1 -> break
                index < interceptors.size -> {
                    // The index moves forward before the call, so a nested proceed from inside
                    // this interceptor starts at the next interceptor and does not rerun this one.
                    val interceptor = interceptors[index++]
                    interceptor.invoke(this, subject)
                }
                else -> index = -1
            }
        }

        return subject
    }
}
