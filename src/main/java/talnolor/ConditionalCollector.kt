/*
 * Collects a flow into a Compose MutableState, so each emitted value replaces the state's current
 * value. With an empty context it collects in the caller's coroutine through InitialValueEmitter;
 * otherwise it switches context and hands off to DelayedCollector.
 */
package talnolor

import androidx.compose.runtime.MutableState
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

internal class ConditionalCollector(
    private val stateFlow: Flow<Any?>,
    private val state: MutableState<Any?>,
) {
    suspend fun collect() {
        // Collects in place unless a non-empty context is given to switch to
        val context: CoroutineContext = EmptyCoroutineContext
        if (context == EmptyCoroutineContext) {
            stateFlow.collect(InitialValueEmitter(state))
        } else {
            // withContext suspends until the nested collection finishes, so collect() returns only
            // when the flow completes or is cancelled.
            withContext(context) {
                DelayedCollector(stateFlow, state).collect()
            }
        }
    }
}
