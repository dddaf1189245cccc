/*
 * Computes a menu's vertical coordinate from an anchor rectangle. It takes an alignment point
 * inside the anchor, subtracts the menu's own alignment point and adds a fixed offset. Equality
 * and hashing use both alignments and the offset.
 */
package talnolor

class VerticalPositionProvider(
    val menuAlignment: AlignmentHorizontal.Vertical,
    val anchorAlignment: AlignmentHorizontal.Vertical,
    val offset: Int
) : PositionProvider {
    override fun calculatePosition(anchorBounds: Rect2, windowSize: Long, menuHeight: Int): Int {
        val anchorLeft = anchorAlignment.align(0, anchorBounds.height)
        // This is negated so that the menu's alignment point, not its top edge, lands on the
        // anchor point.
        val menuLeft = -menuAlignment.align(0, menuHeight)

        // Example: top 100, anchor alignment yielding 20, menu alignment yielding 0 and offset 8
        // give 100 + 20 - 0 + 8 = 128.
        return anchorBounds.top + anchorLeft + menuLeft + offset
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other is VerticalPositionProvider && menuAlignment == other.menuAlignment && anchorAlignment == other.anchorAlignment && offset == other.offset)
    }

    override fun hashCode(): Int {
        return ((menuAlignment.bias.hashCode() * 31 + anchorAlignment.bias.hashCode()) * 31 + offset.hashCode())
    }

    override fun toString(): String {
        return "Vertical(menuAlignment=$menuAlignment, anchorAlignment=$anchorAlignment, offset=$offset)"
    }
}
