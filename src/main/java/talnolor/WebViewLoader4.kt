/*
 * Loads each received message string as a URL in the web view.
 */
package talnolor

import android.webkit.WebView

class WebViewLoader4(val webView: WebView) : MessageListener {
    override fun onMessage(it: String) = webView.loadUrl(it)
}
