/*
 * Loads content into a WebView. HTML from htmlSource is rendered directly as UTF-8 text/html with
 * no base URL. Otherwise the fragment's WebView params are used: a plain load of the url when
 * there is no post data, or a POST of the payload converted to bytes by ByteArrayTools.
 */
package talnolor

import kotlin.Unit
import android.webkit.WebView

import de.talnolor.utils.ByteArrayTools

class WebViewLoader2(
    private val productSource: WebViewFragment,
    private val htmlSource: amb<*>,
) : Function1<WebView, Unit> {

    override fun invoke(webView: WebView) {
        val html = htmlSource.value as String?
        if (html != null) {
            webView.loadDataWithBaseURL(
                null,
                html,
                "text/html",
                "UTF-8",
                null,
            )
        } else {
            val payloadString = productSource.getWebViewParams().postData
            if (payloadString == null) {
                webView.loadUrl(productSource.getWebViewParams().url)
            } else {
                webView.postUrl(
                    productSource.getWebViewParams().url,
                    ByteArrayTools.codeStringToByteArray(payloadString),
                )
            }
        }
    }
}
