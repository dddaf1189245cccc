/*
 * Passes each event to onEvent only while the lifecycle is at least STARTED, cancelling collection
 * on stop and resubscribing on each restart. remember rebuilds the subscribe block when owner,
 * events or onEvent change, and the block is a LaunchedEffect key, so collection restarts with it.
 */
package talnolor

import kotlin.Unit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

@Composable
public fun <T : UiEvent> UiEventEffect(
    events: UiEventFlow<T>,
    onEvent: suspend (T) -> Unit
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycle = lifecycleOwner.lifecycle

    val latestSubscribeBlock: suspend CoroutineScope.() -> Unit = remember(lifecycleOwner, events, onEvent) {
        {
            lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                events.collect(onEvent)
            }
        }
    }

    LaunchedEffect(lifecycle, null, null, latestSubscribeBlock)
}
