package talnolor

import android.content.Context
import de.talnolor.tracking.Webbug
import de.talnolor.utils.AppUtils

/**
 * Opens the links of a screen (its legal pages) in the app that views their address, and tracks
 * each opening under the link's address first.
 */
class LinkTracker(private val context: Context) {

    /** Tells whether a viewer for [url] was found; an empty address opens nothing. */
    fun trackLink(url: String): Boolean {
        Webbug.trackEvent("link-pressed", Webbug.Param("url", url))
        return AppUtils.viewUrl(context, url)
    }
}
