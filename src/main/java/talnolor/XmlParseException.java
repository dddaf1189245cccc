/*
 * Ticket metadata exception carrying a cause, message and xmlutil parse location.
 */
package talnolor;

public final class XmlParseException extends TicketMetaException {
    public XmlParseException(Exception exception, String str, nl.adaptivity.xmlutil.h.b location) {
        super(exception, str, location);
    }
}
