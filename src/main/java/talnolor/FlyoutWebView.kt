/*
 * Hosts a web page in a view holder: init sets up the WebView with JavaScript, DOM storage,
 * multiple windows, both client classes and a JavaScript bridge, then onBind loads contentUrl and
 * onUnbind loads about:blank. The inner client shows the progress view when a page starts and
 * hides it when the page finishes.
 */
package talnolor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import de.talnolor.android.R
import de.talnolor.utils.AppUtils

/**
 * View holder with a [WebView] that shows content loaded from a URL.
 */
class FlyoutWebView(val context: Context, val contentUrl: String) :
    ViewHolderBase(View.inflate(context, R.layout.haf_flyout_webview, null)) {

    @SuppressLint("SetJavaScriptEnabled")
    val webView = view.findViewById<WebView>(R.id.flyout_webview)

    val progressView = view.findViewById<View>(R.id.flyout_progress_webview)

    override fun onBind() {
        webView?.loadUrl(contentUrl)
    }

    override fun onUnbind() {
        webView?.loadUrl("about:blank")
    }

    init {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.setSupportMultipleWindows(true)
        webView.webViewClient = FlyoutWebViewClient()
        webView.webChromeClient = FlyoutChromeClient()
        webView.loadUrl("about:blank")
        webView.addJavascriptInterface(FlyoutJsBridge(), "WebViewInterface")
    }

    inner class FlyoutWebViewClient : AppWebViewClient(context, true, contentUrl, null) {
        override fun onPageFinished(view: WebView?, url: String?) {
            // The blank page loaded in init and on unbind must not touch the progress view, so
            // only real content drives it.
            if (url != "about:blank") {
                progressView?.visibility = View.GONE
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            if (url != "about:blank") {
                progressView?.visibility = View.VISIBLE
            }
        }
    }

    inner class FlyoutJsBridge : JsInterfaceHolder() {
        @JavascriptInterface
        override fun changeWebviewHeight(height: Int) {
            // WebView calls this on its JavaScript thread, so the layout change is posted to the
            // UI thread. The height is converted to pixels and compared first, so an unchanged
            // height causes no relayout.
            val oldHeight = webView.layoutParams.height
            val newHeight = AppUtils.dpToPx(context, height)
            if (oldHeight != newHeight) {
                AppUtils.runOnUiThread {
                    val layoutParams = webView.layoutParams
                    layoutParams.height = newHeight
                    webView.layoutParams = layoutParams
                }
            }
        }
    }

}
