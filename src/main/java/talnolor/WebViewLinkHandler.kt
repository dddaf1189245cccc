/*
 * Opens WebView popup windows as a hidden WebView that sends every link it loads out of the app.
 */
package talnolor

import android.content.Intent
import android.os.Message
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import de.talnolor.utils.AppUtils
import de.talnolor.utils.ViewUtils

object WebViewLinkHandler {
    /**
     * Handles a new window request. If [preferIntent], it will send an intent for the URL if an
     * app is available for it to handle it. Otherwise, the URL is passed to [externalBrowserManager].
     */
    @JvmStatic
    fun handleCreateWindow(
        view: WebView?, externalBrowserManager: ExternalBrowserManager, isUserGesture: Boolean,
        resultMsg: Message?, preferIntent: Boolean
    ): Boolean {
        // Only user-initiated requests with a host activity get a window. Anything else returns
        // false, which WebView treats as refusing the popup.
        if (isUserGesture && view != null) {
            val activity = ViewUtils.findActivity(view)
            if (activity != null) {
                // resultMsg.obj must be a WebViewTransport. Anything else leaves the request
                // refused.
                val webViewTransport =
                    if (resultMsg == null) null else resultMsg.obj as? WebView.WebViewTransport
                if (webViewTransport != null) {
                    val newWindow = WebView(activity)
                    // The new WebView must be placed in the transport before sendToTarget, because
                    // sending the message delivers it to the requesting WebView.
                    webViewTransport.webView = newWindow
                    resultMsg!!.sendToTarget()
                    newWindow.webViewClient = object : WebViewClient() {
                        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                            // Without a request URL, returning false lets the new WebView load the
                            // page itself.
                            val uri = request?.url ?: return false
                            if (preferIntent) {
                                // The result decides the load: false lets the new WebView load the
                                // URL in place.
                                return AppUtils.startActivityIfAvailable(
                                    activity,
                                    Intent(Intent.ACTION_VIEW, request.url)
                                )
                            } else {
                                externalBrowserManager.launchCustomTab(activity, uri.toString())
                                return true
                            }
                        }
                    }
                    // Returning true tells WebView that a window was created.
                    return true
                }
            }
        }
        return false
    }
}
