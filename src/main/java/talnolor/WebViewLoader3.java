/*
 * Message listener that loads each non-null message into the web view as a URL; null messages are
 * ignored.
 */
package talnolor;

import android.webkit.WebView;

public final class WebViewLoader3 implements MessageListener {
    public final WebView webView;

    public WebViewLoader3(WebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onMessage(String str) {
        if (str != null) {
            this.webView.loadUrl(str);
        }
    }
}
