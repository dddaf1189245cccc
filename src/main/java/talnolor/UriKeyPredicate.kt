/*
 * A key filter that accepts deep-link handlers able to handle one fixed URI.
 */
package talnolor

import android.net.Uri

internal class UriKeyPredicate(
    private val uri: Uri
) : KeyFilter<DeepLinkHandler> {
    override fun apply(key: DeepLinkHandler): Boolean = key.canHandle(uri)
}
