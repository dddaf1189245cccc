/*
 * Flow collector that writes each emission straight into a MutableState; the last value emitted
 * before completion is what remains.
 */
package talnolor

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class InitialValueEmitter<T>(
    private val state: MutableState<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        state.value = value
    }
}
