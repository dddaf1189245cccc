/*
 * Builds a minimal HTML error page and loads it into the given WebView when run. The localized
 * error caption serves as both title and heading, and the escaped message becomes the single
 * paragraph.
 */
package talnolor;

import android.text.TextUtils;
import android.webkit.WebView;

import de.talnolor.common.R;

public final class ErrorPageLoader implements Runnable {
    public final String message;
    public final WebView webView;
    public final AppWebViewClient host;

    public ErrorPageLoader(AppWebViewClient host, String message, WebView webView) {
        this.host = host;
        this.message = message;
        this.webView = webView;
    }

    @Override
    public final void run() {
        // String.valueOf turns a null message into the text null instead of throwing, and
        // htmlEncode escapes characters such as < and & so the message stays plain text.
        String page = "<html><head><title>" + host.context.getString(R.string.haf_error_caption) +
                "</title></head><body><h4>" +
                host.context.getString(R.string.haf_error_caption) +
                "</h4><p>" + TextUtils.htmlEncode(String.valueOf(message)) + "</p></body></html>";
        // With a null base URL the page gets about:blank as its base, and no history URL is kept.
        webView.loadDataWithBaseURL(null, page, "text/html", "UTF-8", null);
    }
}
