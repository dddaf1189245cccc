/*
 * View model exposing a sending flag, an error text and a status, each held by an hzf.a holder,
 * plus htaccessState built by idi.u from the repository's dataSource.
 */
package talnolor

internal class HtaccessViewModel(
    htaccessRepository: DataSource,
    private val coDispatchers: ComponentProvider,
    private val receiptRequestHandler: ReceiptRequestHandler
): hvi() {

    private val isSending = hzf.a(false)
    /**
     * The public name points at the same holder object, not a copy, so both names see every write.
     */
    val _isSending = isSending
    private val errorState = hzf.a(null as String?)
    val _errorState = errorState
    private val statusState = hzf.a(OneShotEvent.HANDLED)
    val _status = statusState

    val htaccessState =
        idi.u(
            htaccessRepository.dataSource,
            pvi.d(this),
            wgf.a.a(2),
            emptyList()
        )

    abstract class ContactChannel(val label: String) {
        object AppChannel : ContactChannel("app")

        object EmailChannel : ContactChannel("email")
    }
}
