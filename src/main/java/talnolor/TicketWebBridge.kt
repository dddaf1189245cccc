package talnolor

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import de.talnolor.ticketing.CredentialsService

/**
 * The object that a ticketing web page reaches as "WebViewTicketing". It holds what the page's
 * requests are answered with: the screen's lifecycle and navigation, the shop context read from
 * the screen's arguments, the native handlers by name, the data providers, the script runner that
 * calls back into the page and the credentials service.
 */
class TicketWebBridge(
    val lifecycleOwner: LifecycleOwner,
    val activity: FragmentActivity,
    val navigation: ViewNavigation,
    val shpContext: String?,
    val reconKey: String?,
    val locationId: String?,
    val addData: String?,
    val provider: String?,
    val handlers: Map<String, WebBridgeHandler>,
    val dataProvider: BridgeDataProvider?,
    val scriptRunner: WebViewScriptRunner,
    val credentialsService: CredentialsService?,
)
