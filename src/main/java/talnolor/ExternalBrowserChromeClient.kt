/*
 * Hands each WebView request for a new window to WebViewLinkHandler.handleCreateWindow, with a
 * fresh ExternalBrowserManager and false as the last argument. The returned Boolean tells the
 * WebView whether the request was taken over.
 */
package talnolor

import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebView

class ExternalBrowserChromeClient : WebChromeClient() {
    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?,
    ): Boolean {
        val externalBrowserManager = ExternalBrowserManager()
        return WebViewLinkHandler.handleCreateWindow(view, externalBrowserManager, isUserGesture, resultMsg, false)
    }
}
