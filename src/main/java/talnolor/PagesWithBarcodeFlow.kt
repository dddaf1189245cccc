package talnolor

import java.time.Instant
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits whether the barcode pages are currently valid: false before [startTime],
 * true until [endTime] and false afterwards.
 */
class PagesWithBarcodeFlow(val startTime: Instant?, val presenter: WebTicketPresenter, val endTime: Instant?) : suspend (FlowCollector<Boolean>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Boolean>) {
        // A null start time counts as already started, so no false is emitted first.
        if (startTime != null && presenter.clock.now() < startTime) {
            collector.emit(false)
            delayUntil(presenter.clock, startTime)
        }
        // Without an end time the pages stay valid, so the flow completes after emitting true.
        if (endTime == null) {
            collector.emit(true)
            return
        }
        // When the end time has already passed, true is skipped and only false is emitted.
        if (presenter.clock.now() < endTime) {
            collector.emit(true)
            delayUntil(presenter.clock, endTime)
        }
        collector.emit(false)
    }
}
