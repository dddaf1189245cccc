/*
 * Emits one nullable bitmap value to the collector given to collect, then returns.
 */
package talnolor

import android.graphics.Bitmap

class SecurityBitmapFlowCollector(
    private val ticket: Ticket,
    private val presenter: NativeTicketPresenter,
) {
    suspend fun collect(collector: FlowCollector2<Bitmap?>) {
        var bitmap: Bitmap? = null
        collector.emit(bitmap)
    }
}
