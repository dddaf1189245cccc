package talnolor

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class CollectWhileCollector(
    val predicate: suspend (Any?) -> Boolean,
    val result: Ref.ObjectRef<Any?>
) : FlowCollector<Any?> {

    // Keeps the first value matching the predicate and stops the collection
    override suspend fun emit(value: Any?) {
        if (predicate(value)) {
            result.element = value
            // The throw is what stops upstream emission. Values that do not match are dropped.
            throw AbortFlowException(this)
        }
    }
}
