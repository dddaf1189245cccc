/*
 * Turns external content into ExternalLink sessions. Each session shows the content's icon name as
 * its label and its text as its description. Dismissing a session opens the link through
 * ExternalLinkHandler2.
 */
package talnolor

import androidx.fragment.app.FragmentActivity
import de.talnolor.model.Connection
import de.talnolor.model.ExternalContent
import de.talnolor.model.Location

class ExternalLinkFactory(val activity: FragmentActivity, val viewNavigation: ViewNavigation) : SessionFactory {
    /**
     * Returns null when no content model is given or when createContent yields null.
     */
    override fun createTrackingSession(contentModel: ExternalContent?, connection: Connection?, destinationLocation: Location?) = contentModel?.let {
        createContent(it, null, destinationLocation, connection)?.run { ExternalLink(this) }
    }

    /**
     * Uses the quick-action content of the location's tariff, and yields null when the tariff or
     * that content is absent.
     */
    fun createLocationLink(location: Location) = location.tariff?.quickActionExternalContent?.let {
        createContent(it, null, location)?.run { ExternalLink(this) }
    }

    inner class ExternalLink(val externalLink: ContentModel) : SessionFactory.Session {
        override val label: String?
            get() = externalLink.iconName

        override fun dismiss() {
            ExternalLinkHandler2.handleExternalLink(activity, externalLink, viewNavigation, null)
        }

        override val description: String?
            get() = externalLink.text
    }
}
