/*
 * Holds observable state for a web content view. The content, pending URL, loading state, selected
 * page, cookie data and result each live in their own mutable state. It also has a saved bundle
 * and an error event channel. The bundle is a plain field, so changing it does not notify
 * composition.
 */
package talnolor

import androidx.compose.runtime.MutableState

import android.os.Bundle

class WebContentState(webContent: WebContent) {
    val pendingUrl: MutableState<String?> = StateFactory.mutableStateOf(null)
    val webContent: MutableState<WebContent> = StateFactory.mutableStateOf(webContent)
    var bundle: Bundle? = null
    val loadingState: MutableState<Any> = StateFactory.mutableStateOf(LoadingState.Initial)
    val selectedPage: MutableState<String?> = StateFactory.mutableStateOf(null)
    val cookieData: MutableState<String?> = StateFactory.mutableStateOf(null)
    val events: EventChannel<WebViewError> = EventChannel()
    val resultState: MutableState<String?> = StateFactory.mutableStateOf(null)

}
