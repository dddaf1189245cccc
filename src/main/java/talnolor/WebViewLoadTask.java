/*
 * Starts loading a web view screen. It resets the progress bar to 0 and shows it, then either
 * posts the given data to the screen's URL or loads the URL, passing the headers when any are set.
 */
package talnolor;

import de.talnolor.utils.ByteArrayTools;

import java.util.Map;

public final class WebViewLoadTask implements Runnable {
    public final WebViewScreen owner;
    public final String postData;

    public WebViewLoadTask(WebViewScreen owner, String postData) {
        this.owner = owner;
        this.postData = postData;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewScreen owner = this.owner;
        owner.progressBar.setProgress(0);
        owner.progressBar.setVisibility(0);
        String url = owner.url;
        if (url != null && !url.isEmpty()) {
            String postData = this.postData;
            // POST is used only when the URL is non-empty and post data exists. Otherwise the code
            // falls through to a plain load, which is skipped when the URL is empty.
            if (postData != null) {
                owner.webView.postUrl(owner.url, ByteArrayTools.codeStringToByteArray(postData));
                return;
            }
        }
        String url1 = owner.url;
        if (url1 != null && !url1.isEmpty()) {
            Map<String, String> headers = owner.headers;
            if (headers != null && !headers.isEmpty()) {
                owner.webView.loadUrl(owner.url, owner.headers);
            } else {
                owner.webView.loadUrl(owner.url);
            }
        }
    }
}
