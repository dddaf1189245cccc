/*
 * Drives three Compose int states from a one-second tick so a clock shows the current hour, minute
 * and second in the configured zone. The work runs in the given scope and restarts each time the
 * owner reaches STARTED, pausing whenever it falls below that state.
 */
package talnolor

import androidx.compose.runtime.MutableIntState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Keeps the second, minute and hour of the clock in step with the time provider
 * while the owner is at least started.
 */
class AnalogClockCoroutine(
    private val owner: LifecycleOwner,
    private val settings: TimeSettings,
    private val seconds: MutableIntState,
    private val minutes: MutableIntState,
    private val hours: MutableIntState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // settings.zone is read on every tick, so each emitted instant is converted with
                // whatever zone is set at that moment.
                settings.timeProvider.tickFlow(Duration.ofSeconds(1L)).collect { instant ->
                    val time = instant.atZone(settings.zone).toLocalTime()
                    // Each state is written only when its value differs; from 10:15:07 to 10:15:08
                    // only seconds is written.
                    if (seconds.intValue != time.second) {
                        seconds.intValue = time.second
                    }
                    if (minutes.intValue != time.minute) {
                        minutes.intValue = time.minute
                    }
                    if (hours.intValue != time.hour) {
                        hours.intValue = time.hour
                    }
                }
            }
        }
    }
}
