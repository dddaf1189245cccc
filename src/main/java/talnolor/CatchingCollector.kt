/*
 * Wraps a flow collector so that any exception thrown while emitting is stored in a shared
 * reference.
 */
package talnolor

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class CatchingCollector<T>(
    private val collector: FlowCollector<T>,
    private val failure: Ref.ObjectRef<Throwable?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        try {
            collector.emit(value)
        } catch (th: Throwable) {
            // The failure is recorded first and then rethrown, so callers still see it.
            failure.element = th
            throw th
        }
    }
}
