package talnolor

import android.webkit.WebView

/** Runs the native side's calls into the page that the web view shows. */
class WebViewScriptRunner(val webView: WebView)
