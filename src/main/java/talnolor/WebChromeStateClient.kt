/*
 * Mirrors WebView chrome callbacks into a shared WebPageState: load progress, page icon and title.
 * The state field must be assigned before the WebView fires any callback, or the lateinit access
 * throws.
 */
package talnolor

import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebView

class WebChromeStateClient : WebChromeClient() {
    lateinit var state: WebPageState

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // progress is no longer tracked once loading has finished
        if (state.loadingState.value !is PageLoadingState.Finished)
            // Progress 0 to 100 is scaled to 0f to 1f; for example, 45 becomes 0.45f.
            state.loadingState.value = PageLoadingState.Loading(newProgress / 100f)
    }

    override fun onReceivedIcon(view: WebView, icon: Bitmap?) {
        super.onReceivedIcon(view, icon)
        state.pageIcon.value = icon
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        super.onReceivedTitle(view, title)
        state.pageTitle.value = title
    }
}
