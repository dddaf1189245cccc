/*
 * WebView client that watches navigations for the done or cancel URL. On a match it stops loading
 * and fires the matching callback instead of continuing. Page starts and URL override checks run
 * the same test, with done checked before cancel, so a URL matching both counts as done.
 */
package talnolor

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import java.net.URI

/** Web view client that stops loading and calls back when the done or cancel URL is reached. */
internal class UrlInterceptWebViewClient(
	context: Context,
	dismissCallback: RefreshAction,
	private val doneUrl: String?,
	private val cancelUrl: String?,
	private val onDone: ScopeLaunchAction,
	private val onCancel: CancelCallback,
) : AbstractWebViewClient(context, dismissCallback) {
	override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
		val currentUri = UrlQueryParser.toUri(url)
		if (UrlQueryParser.matches(UrlQueryParser.toUri(doneUrl), currentUri)) {
			view.stopLoading()
			onDone.invoke()
			return
		}
		if (UrlQueryParser.matches(UrlQueryParser.toUri(cancelUrl), currentUri)) {
			view.stopLoading()
			onCancel.invoke()
			return
		}
		super.onPageStarted(view, url, favicon)
	}

	override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
		// A null request or null URL gives a null URI, which is passed to matches unchanged.
		val uri: URI? = if (request == null || request.url == null) null else UrlQueryParser.toUri(request.url!!.toString())
		if (UrlQueryParser.matches(UrlQueryParser.toUri(doneUrl), uri)) {
			view.stopLoading()
			onDone.invoke()
			// Returning true tells the WebView this navigation is handled, so it does not load the
			// URL itself.
			return true
		}
		if (UrlQueryParser.matches(UrlQueryParser.toUri(cancelUrl), uri)) {
			view.stopLoading()
			onCancel.invoke()
			return true
		}

		// URLs matching neither target defer to the base client.
		return super.shouldOverrideUrlLoading(view, request)
	}
}
