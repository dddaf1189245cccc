/*
 * Hands the source's current value to the listener inside a non-observable snapshot, so the read
 * is not tracked. The previous snapshot and its read observer are restored even if the listener
 * throws.
 */
package talnolor

import kotlin.Unit

class SnapshotRunner<T>(val source: ValueSource<T>) : (IntCallback) -> Unit {
    override fun invoke(listener: IntCallback) {
        // deliver the value without read observation in the current snapshot
        val previous = StateSnapshot.current()
        val observer = previous?.readObserver()
        val next = StateSnapshot.makeCurrentNonObservable(previous)
        try {
            listener.accept(source.value)
        } finally {
            StateSnapshot.restoreNonObservable(previous, next, observer)
        }
    }
}
