/*
 * Drops leading values while the predicate holds. The first rejected value sets the shared flag,
 * and every later value passes unchecked. Example: predicate "<3" on 1,2,3,1 emits 3,1.
 */
package talnolor

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class DropWhileCollector<T>(
    val matched: Ref.BooleanRef,
    val collector: FlowCollector<T>,
    val predicate: suspend (T) -> Boolean
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (matched.element) {
            collector.emit(value)
            return
        }
        val shouldDrop = predicate(value)
        if (!shouldDrop) {
            matched.element = true
            collector.emit(value)
        }
    }
}
