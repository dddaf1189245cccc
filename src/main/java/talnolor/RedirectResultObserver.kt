/*
 * Reacts to each RedirectResult by calling the web view function redirectResult, then clears the
 * controller's result. Results carrying parameters pass false and their params converted to a
 * JSONObject, while any other result passes true with null.
 */
package talnolor

import android.webkit.WebView
import de.talnolor.ticketing.web.callWebViewFunction
import talnolor.RedirectController.RedirectResult
import org.json.JSONObject

class RedirectResultObserver(
    private val viewModel: RedirectController,
    private val webView: WebView
) : ValueObserver<RedirectResult> {
    override fun onChanged(redirectResult: RedirectResult) {
        when (redirectResult) {
            is RedirectResult.RedirectResultWithParams -> {
                webView.callWebViewFunction(
                    "redirectResult",
                    false,
                    redirectResult.params?.let { JSONObject(it) }
                )
            }
            else -> {
                // Every result other than RedirectResultWithParams is reported with
                // true and no parameters.
                webView.callWebViewFunction(
                    "redirectResult",
                    true,
                    null
                )
            }
        }

        // Runs after both branches, so every handled result leaves result.value null.
        viewModel.result.value = null
    }
}
