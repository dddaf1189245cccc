package talnolor

import de.talnolor.model.Connection
import de.talnolor.model.Location

/**
 * An external link built from a message's or tariff's external content (serialized as
 * "de.talnolor.externallink.ExternalLink"): an inter-app link, a tariff library entry, a web view
 * or a web ticketing page. Each carries the text and icon it is shown with, its provider, the
 * connection or location it belongs to, and the parameter its use is tracked under.
 */
interface ContentModel {
    val text: String?
    val iconName: String?
    val provider: String?
    val connection: Connection?
    val location: Location?
    val trackingParam: String
}

/** The external link under the name that its handler and the inter-app link use. */
typealias ExternalLink = ContentModel
