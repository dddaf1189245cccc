package talnolor

import kotlin.jvm.internal.Ref

/**
 * Stores the first value that matches [predicate] in [found] and aborts the flow.
 */
class FirstOrNullCollector(
    private val predicate: suspend (Any?) -> Boolean,
    private val found: Ref.ObjectRef<Any?>
) : FlowCollector2<Any?> {
    override suspend fun emit(value: Any?) {
        if (predicate(value)) {
            found.element = value
            // Throwing stops the upstream flow after the first match; the caller reads
            // found.element, which stays unchanged when nothing matches.
            throw AbortFlowException(this)
        }
    }
}
