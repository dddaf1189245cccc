/*
 * Emits a web ticket's validity state in a loop. On each pass it reads the current time from the
 * route data and classifies it against the validity's start, end, warning duration and expiry,
 * checking future, then warning, then valid, then expired. It then updates the presenter, emits an
 * event with bounds converted through the presenter's elapsed-time conversion, and suspends until
 * the state's end. The loop stops only after an expired state that has no later boundary.
 * Otherwise a collector has to cancel it.
 */
package talnolor

import android.os.SystemClock
import java.time.Instant
import kotlinx.coroutines.flow.FlowCollector

internal class WebTicketValidityFlow(
    private val presenter: WebTicketPresenter,
    private val validity: WebTicketValidity,
) {
    suspend fun webViewTicketWithState(collector: FlowCollector<WebTicketPresenter.ValidityEvent>) {
        while (true) {
            val now = presenter.routeData.currentTime()
            val elapsedNow = SystemClock.elapsedRealtime()
            // Difference between wall-clock and elapsed-realtime milliseconds, recomputed each
            // pass. For example, now at 10000 and elapsed at 4000 gives 6000.
            val offset = now.toEpochMilli() - elapsedNow

            fun toElapsed(instant: Instant): Long =
                presenter.toElapsed(instant, offset)

            when {
                // Before start, the state is FUTURE, open-ended in the past with Instant.MIN as
                // its start, and it lasts until the start.
                now.isBefore(validity.start) -> {
                    // Future
                    val start = Instant.MIN
                    val end = validity.start
                    presenter.updateState(ValidityState.FUTURE, start, end)

                    collector.emit(
                        WebTicketPresenter.ValidityEvent(
                            validity,
                            ValidityState.FUTURE,
                            StateInfo(toElapsed(start), toElapsed(end))
                        )
                    )
                    // Suspends until the boundary. The next pass reads the time again and
                    // reclassifies it.
                    presenter.routeData.awaitUntil(end)
                }
                // The warning window is [end, end + duration). Because it is checked before the
                // valid case, it wins even while expiry is still ahead.
                !now.isBefore(validity.end) && now.isBefore(validity.end.plus(validity.duration)) -> {
                    // Warning
                    val start = validity.end
                    val end = validity.end.plus(validity.duration)
                    presenter.updateState(ValidityState.WARN, start, end)

                    collector.emit(
                        WebTicketPresenter.ValidityEvent(
                            validity,
                            ValidityState.WARN,
                            StateInfo(toElapsed(start), toElapsed(end))
                        )
                    )
                    presenter.routeData.awaitUntil(end)
                }
                // Reached when now is at or after start, outside the warning window and before
                // expiry.
                now.isBefore(validity.expiry) -> {
                    // Valid
                    val warnEnd = validity.end.plus(validity.duration)
                    // Uses the end of the warning window once that has passed and lies after
                    // start. For example, with start 0, end 10, duration 5, expiry 30 and now 20,
                    // start becomes 15 and end becomes 30.
                    val start = if (!warnEnd.isAfter(now) && warnEnd.isAfter(validity.start)) {
                        warnEnd
                    } else {
                        validity.start
                    }
                    // Validity end is used while it is still ahead and before expiry. For example,
                    // with now 5 and the values above, the wait lasts until 10, where the warning
                    // branch takes over.
                    val end = if (validity.end.isAfter(now) && validity.end.isBefore(validity.expiry)) {
                        validity.end
                    } else {
                        validity.expiry
                    }
                    presenter.updateState(ValidityState.VALID, start, end)

                    collector.emit(
                        WebTicketPresenter.ValidityEvent(
                            validity,
                            ValidityState.VALID,
                            StateInfo(toElapsed(start), toElapsed(end))
                        )
                    )
                    presenter.routeData.awaitUntil(end)
                }
                else -> {
                    // Expired
                    val warnEnd = validity.end.plus(validity.duration)
                    val start = if (!warnEnd.isAfter(now) && warnEnd.isAfter(validity.start)) {
                        warnEnd
                    } else {
                        validity.start
                    }
                    // A validity end after both now and expiry is still awaited. For example, with
                    // expiry 30, end 40, duration 5 and now 35, the wait lasts until 40, then
                    // warning covers 40 to 45, and at 45 the end becomes Instant.MAX.
                    val end = if (validity.end.isAfter(now) && validity.end.isBefore(Instant.MAX)) {
                        validity.end
                    } else {
                        Instant.MAX
                    }
                    presenter.updateState(ValidityState.INVALID, start, end)

                    collector.emit(
                        WebTicketPresenter.ValidityEvent(
                            validity,
                            ValidityState.INVALID,
                            StateInfo(toElapsed(start), toElapsed(end))
                        )
                    )
                    // With no later boundary, the loop ends after emitting INVALID, so the flow
                    // completes.
                    if (end == Instant.MAX) break
                    presenter.routeData.awaitUntil(end)
                }
            }
        }
    }
}
