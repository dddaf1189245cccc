/*
 * Cancels a given coroutine job when the observed lifecycle reaches ON_DESTROY, then unregisters
 * itself.
 */
package talnolor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job

class LifecycleStopObserver(
    private val job: Job,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            job.cancel()
            // Removing the observer stops further event callbacks after cancelling.
            source.lifecycle.removeObserver(this)
        }
    }
}
