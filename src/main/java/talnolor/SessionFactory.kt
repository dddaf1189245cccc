package talnolor

import de.talnolor.model.Connection
import de.talnolor.model.ExternalContent
import de.talnolor.model.Location

/**
 * Creates the session of an external (tariff) link for a message's content, for a connection or a
 * destination location. The main activity hands one to MessagingUtils.MessagingTariffHandler.
 */
interface SessionFactory {
    /** Null when no link can be built from the content. */
    fun createTrackingSession(contentModel: ExternalContent?, connection: Connection?, destinationLocation: Location?): Session?

    /** One link: its label (the name of its icon), its description, and dismiss() to follow it. */
    interface Session {
        val label: String?
        val description: String?
        fun dismiss()
    }
}
