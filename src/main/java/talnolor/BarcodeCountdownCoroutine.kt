/*
 * Keeps updating a countdown from the ticket state's clock until no time remains before endTime,
 * never going below zero.
 */
package talnolor

import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlin.math.max
import kotlinx.coroutines.delay

suspend fun barcodeCountdown(ticketState: RouteData, endTime: Instant, countdown: Countdown) {
    while (countdown.remainingMillis() > 0) {

        // 剩余时间最小取0
        countdown.setRemainingMillis(
                max(
                    ticketState.now()
                        .until(endTime, ChronoUnit.MILLIS), 0L
                )
        )

        // 等待到下一个500ms的整数倍
        delay(countdown.remainingMillis() % 500)
    }
}
