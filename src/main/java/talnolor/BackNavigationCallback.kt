/*
 * Routes a back press: the fragment's WebView steps back through its history when it can,
 * otherwise navigation leaves via ViaRequestNavigator.
 */
package talnolor

import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import de.talnolor.ticketing.web.TicketWebFragment
import kotlin.Unit

internal class BackNavigationCallback(
    private val fragment: TicketWebFragment,
) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        val webView: WebView? = fragment.webView
        if (webView != null && webView.canGoBack()) {
            val webView2 = fragment.webView
            if (webView2 != null) {
                webView2.goBack()
            }
        } else {
            // Reached when the WebView is null or has no history entry.
            ViaRequestNavigator.of(fragment).navigateBack()
        }
    }
}
