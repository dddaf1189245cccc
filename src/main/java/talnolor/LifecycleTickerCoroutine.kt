/*
 * Launches the minute ticker on Dispatchers.Default in the receiver scope and ties its job to
 * lifecycle destruction through an observer.
 */
package talnolor

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun CoroutineScope.lifecycleTicker(
    lifecycle: Lifecycle,
    adapter: StationTableAdapter,
) {
    val job = launch(Dispatchers.Default) {
        minuteTicker(adapter)
    }

    lifecycle.addObserver(LifecycleStopObserver(job))
}
