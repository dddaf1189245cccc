/*
 * Bundles big, normal and small ticket text styles, each defaulting to a fresh instance; toString
 * prints them under the name TextStyleBaseTypeTicketviewImpl.
 */
package talnolor

data class TextStyleSet(
    val big: TicketviewBigTextStyles = TicketviewBigTextStyles(),
    val normal: TicketviewNormalTextStyles = TicketviewNormalTextStyles(),
    val small: TicketviewSmallTextStyles = TicketviewSmallTextStyles(),
) {
    override fun toString(): String =
        "TextStyleBaseTypeTicketviewImpl(big=$big, normal=$normal, small=$small)"
}
