/*
 * Builds a location's details as a web flyout from its website URL and keeps the last flyout, so
 * repeated requests for the same URL reuse it; location names are never supplied.
 */
package talnolor

import android.content.Context
import de.talnolor.model.Location

class CachedLocationProvider(val context: Context) : LocationLabelProvider {

    var cachedProvider: FlyoutWebView? = null

    override fun getLocationName(location: Location): String? {
        return null
    }

    override fun getLocationDetails(location: Location): ViewHolderBase? {
        // A missing or empty URL gives no details and leaves the kept flyout unchanged.
        val url = location.websiteURL?.takeIf { it.isNotEmpty() } ?: return null
        val cached = cachedProvider
        // Reuse the last provider while the URL is unchanged
        return if (cached != null && cached.contentUrl == url) cached
        else FlyoutWebView(context, url).also { cachedProvider = it }
    }
}
