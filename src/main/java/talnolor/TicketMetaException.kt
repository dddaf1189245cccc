/*
 * Ticket metadata parse error; the message-only constructor leaves cause and location null.
 */
package talnolor

open class TicketMetaException(cause: Exception?, message: String, xml: nl.adaptivity.xmlutil.XmlReader.LocationInfo?) : ResponseParseException(message, cause) {

    constructor(message: String) : this(null, message, null)
}
