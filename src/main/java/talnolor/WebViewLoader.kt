/*
 * Suspends while the handler processes events for the given WebView.
 */
package talnolor

import android.webkit.WebView

class WebViewLoader(
        private val loader: WebViewEventHandler,
        private val webView: WebView
) {
    suspend fun load() {
        loader.handleEvents(webView)
    }
}
