/*
 * Handles a data-missing event when a URI arrives, ignoring the URI itself. It first passes the
 * event's dataRequest to the view model's isoParser, then launches DataMissingResolveCoroutine in
 * viewModelScope, which is cancelled when the view model is cleared.
 */
package talnolor

import androidx.lifecycle.viewModelScope
import java.net.URI
import kotlinx.coroutines.launch

class DataMissingLinkHandler(
    private val host: TConnectBrowserFragment,
    private val event: TConnectBrowserViewModel.DataMissingEvent
) :
    UriCallback {
    override fun onUri(uri: URI) {
        TConnectBrowserFragment.SERVER_ID_KEY
        val viewModel = host.viewModel
        viewModel.isoParser.handle(event.dataRequest)
        viewModel.viewModelScope.launch(block = DataMissingResolveCoroutine(viewModel, event))
    }
}
