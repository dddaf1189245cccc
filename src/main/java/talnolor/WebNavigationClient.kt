/*
 * Mirrors WebView callbacks into shared navigation and page state: history changes refresh back
 * and forward availability, page start resets page state and marks loading, page finish marks
 * idle, and errors are queued as events. Assign navigator and state before the WebView calls back,
 * or lateinit access throws.
 */
package talnolor

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

internal class WebNavigationClient : WebViewClient() {
    lateinit var navigator: NavigationState
    lateinit var state: WebContentState

    override fun doUpdateVisitedHistory(
        view: WebView,
        url: String?,
        isReload: Boolean
    ) {
        super.doUpdateVisitedHistory(view, url, isReload)
        navigator.canGoBack.value = view.canGoBack()
        navigator.canGoForward.value = view.canGoForward()
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        state.loadingState.value = LoadingState.Idle
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        state.loadingState.value = LoadingState.Loading(0f)
        // Drops events from the previous page so they don't carry into the new one.
        state.events.clear()
        state.selectedPage.value = null
        state.cookieData.value = null
        state.pendingUrl.value = url
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        // Errors without detail are skipped; a null request is still recorded.
        if (error != null) {
            state.events.add(
                WebViewError(
                    request,
                    error
                ))
        }
    }

}
