/*
 * Helpers for capped delays, sign-flipped rounding and waiting on a dispatcher until an instant.
 */
package talnolor

import java.time.Instant

import kotlin.math.ceil
import kotlin.math.floor

import kotlinx.coroutines.withContext

suspend fun delayClamped(config: TimingConfig, delayMillis: Long) {
    awaitDelayNanos(delayMillis.let {
        // Example: 45000 ms is capped to 10000 below SAME_BOOT_SOFT and to 30000 otherwise.
        if (config.bootScope < BootScope.SAME_BOOT_SOFT) {
            if (it > 10000L) 10000L else delayMillis
        } else {
            if (it > 30000L) 30000L else delayMillis
        }
    })
}

/**
 * Rounds away from zero, then negates: 2.2 gives -3, -2.2 gives 3, 0 gives 0.
 */
fun truncateNegated(f: Float): Int {
    return -f.let {
        (if (it >= 0.0f) {
            ceil(f)
        } else {
            floor(f)
        }).toInt()
    }
}

/**
 * Only ThrowableHolder is caught; other exceptions propagate.
 */
suspend fun awaitUntil(routeData: RouteData, instant: Instant) {
    try {
        withContext(routeData.dispatcher) {
            routeData.waitUntil(instant)
        }
    } catch (e: ThrowableHolder) {
        // failures while waiting are ignored
    }
}
