/*
 * Each call builds a new WebView with dark mode set up and with JavaScript and multiple windows
 * enabled, then loads url. Popups open in a child WebView added inside the opener.
 */
package talnolor

import android.content.Context
import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebView.WebViewTransport
import android.webkit.WebViewClient
import de.talnolor.utils.extension.setupDarkmode

/**
 * Creates a [WebView] that loads the given url.
 */
class WebViewFactory(private val url: String) : (Context) -> WebView {
    override fun invoke(context: Context): WebView {
        return WebView(context).apply {
            setupDarkmode()
            webChromeClient = object : WebChromeClient() {
                override fun onCreateWindow(
                    view: WebView?,
                    isDialog: Boolean,
                    isUserGesture: Boolean,
                    resultMsg: Message?,
                ): Boolean {
                    val newWebView = WebView(view!!.context)
                    view.addView(newWebView)
                    val transport = resultMsg!!.obj as WebViewTransport
                    transport.webView = newWebView
                    // Sent only after transport.webView is set, so the popup loads into the child.
                    resultMsg.sendToTarget()

                    newWebView.webViewClient = object : WebViewClient() {
                        // Returning false lets the child load every url itself.
                        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                            return false
                        }
                    }
                    // Returning true reports the window as created.
                    return true
                }
            }
            settings.javaScriptEnabled = true
            // Required for onCreateWindow to be called on new-window requests.
            settings.setSupportMultipleWindows(true)
            loadUrl(url)
        }
    }
}
