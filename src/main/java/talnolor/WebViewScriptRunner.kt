package talnolor

import android.webkit.WebView

/** Holds the web view that the native side calls back into (the ticketing bridge hands it on). */
class WebViewScriptRunner(val webView: WebView)
