/*
 * Loads a WebContent into a WebView by variant: Data loads its string with its encoding, and Empty
 * does nothing.
 */
package talnolor

import android.webkit.WebView

internal fun WebView.load(state: WebContent) = when (state) {
	is WebContent.Data -> loadDataWithBaseURL(null, state.data, null, state.encoding, null)
	is WebContent.Url -> loadUrl(null, null)
	is WebContent.Post -> postUrl(null, null)
	is WebContent.Empty -> Unit
}
