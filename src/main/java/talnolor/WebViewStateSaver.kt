/*
 * Saver that stores a WebViewState's page title, last loaded URL and WebView state bundle in one
 * map.
 */
package talnolor

import androidx.compose.runtime.saveable.SaverScope

import android.os.Bundle

internal class WebViewStateSaver : Function2<SaverScope, WebViewState, Any> {
    override fun invoke(saverScope: SaverScope, webViewState: WebViewState): Any {
        val bundle = Bundle()
        // With no WebView the bundle stays empty but is still saved.
        webViewState.webView?.saveState(bundle)
        return mapOf(
            "pagetitle" to webViewState.pageTitle,
            "lastloaded" to webViewState.lastLoadedUrl,
            "bundle" to bundle,
        )
    }
}
