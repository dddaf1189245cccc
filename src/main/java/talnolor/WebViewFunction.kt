package talnolor

import kotlin.Unit

/**
 * Refresh WebView for given [WebViewFragment] to attempt loading the web site again.
 */
class WebViewFunction(private val webViewFragment: WebViewFragment) : () -> Unit {
    override operator fun invoke() {
        (webViewFragment.webView.webViewClient as? AppWebViewClient)?.apply {
            // Only set when the client is an AppWebViewClient; any other client skips the flag but
            // still reloads.
            this.reloading = true
        }
        webViewFragment.webView.loadUrl(webViewFragment.webViewConfig.url)
    }
}
