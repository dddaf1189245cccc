/*
 * Concatenates inner flows: each emitted flow is fully collected into downstream before emit
 * returns.
 */
package talnolor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class FlattenConcatCollector<T>(val downstream: FlowCollector<T>) :
    FlowCollector<Flow<T>> {
    override suspend fun emit(value: Flow<T>) {
        downstream.emitAll(value)
    }
}
