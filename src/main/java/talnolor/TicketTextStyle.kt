package talnolor

/**
 * Styling information for the text elements that are supposed to be part of the ticketview
 */
public data class TicketTextStyle(
    val defaultStyle: StyleEntry = StyleEntry.DEFAULT,
    val emphasisStyle: StyleEntry = StyleEntry.DEFAULT,
) {
    /**
     * This replaces the generated toString, so its text does not follow the class name.
     */
    override fun toString(): String =
        "TextStyleBaseTypeTicketviewNormalImpl(default=$defaultStyle, emphasis=$emphasisStyle)"
}
