package talnolor

import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Chrome client for the [FlyoutWebView] that handles requests to open a new window.
 */
class FlyoutChromeClient : WebChromeClient() {

    /**
     * Requests from the page to open a new window go to the link handler together with an external
     * browser manager and the user-gesture flag.
     */
    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?,
    ): Boolean {
        return WebViewLinkHandler.handleCreateWindow(view, ExternalBrowserManager(), isUserGesture, resultMsg, false)
    }

}
