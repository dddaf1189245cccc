/*
 * Runs a producer block against the state it holds when invoked from a coroutine.
 */
package talnolor

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.CoroutineScope

class ProduceStateCoroutine(
    private val producer: suspend ProduceStateScope<Any?>.() -> Unit,
    private val state: MutableState<Any?>
) {
    suspend fun invokeSuspend(scope: CoroutineScope) {

        // The producer gets a scope built from the held state and the caller's coroutine context,
        // so it runs under that context.
        producer(ProduceStateScopeImpl(state, scope.coroutineContext))
    }
}
