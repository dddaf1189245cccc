/*
 * Collects the whole flow and writes each emitted value into the given MutableState through
 * DelayedValueEmitter.
 */
package talnolor

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.Flow

internal class DelayedCollector(
    private val stateFlow: Flow<Any?>,
    private val state: MutableState<Any?>,
) {
    suspend fun collect() {
        stateFlow.collect(DelayedValueEmitter(state))
    }
}
