package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import de.talnolor.utils.ByteArrayTools

/**
 * The web screen of the menus: shows the page given by its arguments (keys
 * "de.talnolor.nxt.web.Webview.ARG_*", set by WebPage and DependenciesWebviewAction).
 */
open class WebViewFragment : EventHost() {

    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenTitle = arguments?.getString("de.talnolor.nxt.web.Webview.ARG_TITLE")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val url = args.getString("de.talnolor.nxt.web.Webview.ARG_URL")
        webView = WebView(requireContext())
        // With ARG_OPEN_BROWSER, links leaving the page's own path open outside the app.
        webView.webViewClient = AppWebViewClient(requireContext(), args.getBoolean("de.talnolor.nxt.web.Webview.ARG_OPEN_BROWSER", false), url, null)
        webView.settings.javaScriptEnabled = true
        // A JS interface, when given, is exposed to page scripts as WebViewInterface, as in WebViewScreen.
        (args.getSerializable("de.talnolor.nxt.web.Webview.ARG_JS_INTERFACE") as JsInterfaceHolder?)?.let {
            webView.addJavascriptInterface(it, "WebViewInterface")
        }
        if (url != null) {
            // Without post data the URL is fetched with a plain GET; otherwise it is sent as a POST body.
            val postData = args.getString("de.talnolor.nxt.web.Webview.ARG_POST_DATA")
            if (postData == null) {
                webView.loadUrl(url)
            } else {
                webView.postUrl(url, ByteArrayTools.codeStringToByteArray(postData))
            }
        }
        return webView
    }
}
