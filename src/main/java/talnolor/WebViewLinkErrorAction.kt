package talnolor

import android.webkit.WebView
import de.talnolor.android.R
import de.talnolor.utils.livedata.Event

/**
 * Action that posts a link error message to the view model, or clears it when the web view has no context.
 */
class WebViewLinkErrorAction(
    val viewModel: WebViewFragment2,
    val webView: WebView
) : ViewModelActions {
    override fun invoke() {
        val ctx = webView.context
        val error = if (ctx != null) {
            val errorMessage = ctx.getString(R.string.nxt_webview_link_error)
            // Wraps the message in an Event so observers can handle it once.
            val linkErrorMessage = LinkErrorMessage(errorMessage, null, LinkErrorHandler())
            Event(linkErrorMessage)
        } else null
        // Assigns even when null, so a web view without a context clears any earlier error instead
        // of keeping it.
        viewModel.errorEvent.value = error
    }
}
