package talnolor

import kotlin.Unit
import android.webkit.WebView

/**
 * Passes the given WebView on to the callback.
 */
class `WebViewCallbackAdapter`(
        private val callback: (WebView) -> Unit
): (WebView) -> Unit {
    /**
     * Forwards the same WebView instance unchanged.
     */
    override fun invoke(p1: WebView) {
        with(p1) { callback(this) }
    }
}
