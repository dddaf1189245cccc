/*
 * Pairs a default text style with an emphasis text style, both starting as qkc.c.
 */
package talnolor

class TicketviewSmallTextStyles(
    val defaultStyle: qkc = qkc.c,
    val emphasisStyle: qkc = qkc.c
) {

    /**
     * The printed name is TextStyleBaseTypeTicketviewSmallImpl, not the class name, so logs will
     * show that label.
     */
    override fun toString(): String {
        return "TextStyleBaseTypeTicketviewSmallImpl(default=$defaultStyle, emphasis=$emphasisStyle)"
    }

    /**
     * Two instances are equal only when both styles are equal, and hashCode combines the same two
     * values with a factor of 31.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TicketviewSmallTextStyles) return false

        val impl = other as? TicketviewSmallTextStyles ?: return false
        return defaultStyle == impl.defaultStyle && 
               emphasisStyle == impl.emphasisStyle
    }

    override fun hashCode(): Int {
        var result = defaultStyle.hashCode()
        result = 31 * result + emphasisStyle.hashCode()
        return result
    }
}
