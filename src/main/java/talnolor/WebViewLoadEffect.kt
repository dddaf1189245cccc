/*
 * Collects the content state's values as a flow and loads each emitted WebContent into the WebView
 * in order.
 */
package talnolor

import android.webkit.WebView

/**
 * WebView state lambda.
 */
class WebViewLoadEffect(
        private val webContentState: WebContentState,
        private val webView: WebView,
) {
    suspend operator fun invoke() = valueFlow(ValueGetter(webContentState))
            .collect { state -> webView.load(state) }
}
