package talnolor

import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/**
 * Fold step that checks that emissions happen from the collecting coroutine. [count] is the running count of
 * context elements that match the collector's context.
 */
class FlowEmissionCounter(
    private val owner: SafeCollector
): (Int, CoroutineContext.Element) -> Int {

    override fun invoke(count: Int, element: CoroutineContext.Element): Int {
        val key = element.key
        val collectElement = owner.context[key]
        // Elements other than Job must be the very same instance as in the collector context; one
        // mismatch forces MIN_VALUE so the fold total can never match.
        if (key != Job) {
            return if (element !== collectElement) Int.MIN_VALUE
                else count + 1
        }

        // Emissions may come from a child of the collector's Job, so the emitting Job is walked up
        // toward the expected parent.
        val expectedParent = collectElement as Job?
        var actualParent: Job? = element as Job
        // walk up through scope coroutines until the expected parent or another job is reached
        while (true) {
            when {
                actualParent == null -> {
                    actualParent = null
                    break
                }
                actualParent === expectedParent -> break
                // A ThreadSafeHandle is skipped through its registered ParentHandle; a missing
                // entry ends the walk with null.
                actualParent is ThreadSafeHandle -> actualParent = (SessionHandle.jobs.get(actualParent) as ParentHandle?)?.parent
                else -> break
            }
        }

        // Reaching null or another job without finding the expected parent means the emission came
        // from a different coroutine.
        if (actualParent !== expectedParent) {
            val message = "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                "$actualParent, expected child of $expectedParent.\n\t\tFlowCollector is not thread-safe and concurrent " +
                "emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
            error(message)
        }
        // A missing collector Job is not counted, which keeps the count in line with the
        // collector's own context size.
        return if (expectedParent == null) count else count + 1
    }
}
