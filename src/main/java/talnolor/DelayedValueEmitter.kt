/*
 * Flow collector that assigns each emitted value to a MutableState, so readers see the latest
 * emission.
 */
package talnolor

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class DelayedValueEmitter<T>(
    private val state: MutableState<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        state.value = value
    }
}
