/*
 * Supplies the ticket pages as a flow body. When a barcode is requested, it emits the pages again
 * for every barcode that comes from the presenter's repository. Otherwise it emits the pages once,
 * unchanged.
 */
package talnolor

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class PagesWithBarcodeSuspendLambda(
    private val presenter: WebTicketPresenter,
    private val securityProvider: SecurityProvider,
    private val pages: List<String>,
) : suspend (FlowCollector<List<String>>, Boolean) -> Unit {

    override suspend fun invoke(flowCollector: FlowCollector<List<String>>, useBarcode: Boolean) {
        if (useBarcode) {
            val value = (this.securityProvider as SecurityProvider.Injected).aztecCode
            val ticketId = (this.securityProvider as SecurityProvider.Injected).securityProviderKey
            val overlay = (this.securityProvider as SecurityProvider.Injected).fallbackAllowed

            // The repository is queried with the provider's key and aztec code, and the fallback
            // flag is passed on as the overlay.
            val barcodesFlow = this.presenter.barcodeRepository.barcodes(ticketId, value)
            val collector2 = WebTicketAztecCollector(
                inner = barcodesFlow,
                fullScreen = null,
                overlay = overlay,
                orientation = value
            )
            val producer = flow(collector2)

            // Every produced barcode yields the pages with that barcode inserted.
            flowCollector.emitAll(producer.map { barcode -> this.presenter.insertBarcode(this.pages, barcode) })
            return
        }

        // Both branches cast the provider to Injected, so any other provider throws
        // ClassCastException.
        this.securityProvider as SecurityProvider.Injected

        val list = this.pages
        flowCollector.emit(list)
    }
}
