/*
 * Content lambda that captures the web view state, layout parameters, enabled flag, controller,
 * load callbacks and clients, and passes them all to WebViewHost.WebViewContent when invoked.
 */
package talnolor;

import android.widget.FrameLayout;

public final class WebViewContentLambda implements TwoArgFunction {
    public final WebViewState state;
    public final FrameLayout.LayoutParams layoutParams;
    public final boolean enabled;
    public final WebViewController client;
    public final UnaryFunction onLoadStarted;
    public final UnaryFunction onLoadFinished;
    public final ComposeWebViewClient webViewClient;
    public final ComposeChromeClient chromeClient;

    public WebViewContentLambda(WebViewState state, FrameLayout.LayoutParams layoutParams, boolean enabled, WebViewController client, UnaryFunction onLoadStarted, UnaryFunction onLoadFinished, ComposeWebViewClient webViewClient, ComposeChromeClient chromeClient, int i) {
        this.state = state;
        this.layoutParams = layoutParams;
        this.enabled = enabled;
        this.client = client;
        this.onLoadStarted = onLoadStarted;
        this.onLoadFinished = onLoadFinished;
        this.webViewClient = webViewClient;
        this.chromeClient = chromeClient;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The composer comes from the first argument; the second is unboxed and its value ignored,
        // so a null or non-Integer throws.
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The value passed last is derived from the fixed constant 385, not from the incoming
        // integer.
        int k = BitMixer.mixBits(385);
        WebViewState webViewState = this.state;
        FrameLayout.LayoutParams layoutParams = this.layoutParams;
        ComposeWebViewClient webViewClient = this.webViewClient;
        ComposeChromeClient chromeClient = this.chromeClient;
        // Arguments go in the order WebViewContent declares, with the composer second to last.
        WebViewHost.WebViewContent(webViewState, layoutParams, this.enabled, this.client, this.onLoadStarted, this.onLoadFinished, webViewClient, chromeClient, composer, k);
        return Unit.INSTANCE;
    }
}
