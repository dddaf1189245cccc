/*
 * Turns each emitted byte array into barcodes through the presenter, applies them to the fixed
 * pages and emits the resulting page list downstream.
 */
package talnolor

import kotlinx.coroutines.flow.FlowCollector

class BarcodePageMapper<T> (
    val downstream: FlowCollector<List<T>>,
    val presenter: WebTicketPresenter,
    val pages: List<T>,
    val barcodeParser: SecurityProvider,
):  FlowCollector<ByteArray> {

    override suspend fun emit(value: ByteArray) {
        val barcodes = presenter.encodeBarcode(value)
        barcodeParser as SecurityProvider.Default
        val pages = presenter.applyBarcode(pages, barcodes)
        downstream.emit(pages)
    }
}
